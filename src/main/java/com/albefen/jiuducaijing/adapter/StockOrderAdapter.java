/*
 * Lists stock order rows with a one-based rank, price and volume. The rank can be given a
 * highlighted background for the whole list.
 */
package com.albefen.jiuducaijing.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.StockDetailsConvertBean;

public class StockOrderAdapter extends BaseQuickAdapter<StockDetailsConvertBean.Order, BaseViewHolder> {
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_HIGHLIGHT = 1;

    /**
     * Fixed at construction, so every row of one adapter uses the same mode.
     */
    private final int highlightMode;

    public StockOrderAdapter(int highlightMode) {
        super(R.layout.order_item);
        this.highlightMode = highlightMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockDetailsConvertBean.Order item) {

        // Only the highlight mode sets a background, and default rows never reset it; since the
        // mode cannot change for this adapter, no row is ever highlighted in default mode.
        if (this.highlightMode == MODE_HIGHLIGHT) {
            View numTv = helper.getView(R.id.order_num_tv);
            numTv.setBackgroundResource(R.drawable.background_button_green);
        }
        // The rank is the adapter position plus one, so position 0 shows "1".
        helper.setText(R.id.order_num_tv, "" + (helper.getAdapterPosition() + 1));
        helper.setText(R.id.price_tv, item.getPrice());
        helper.setText(R.id.num_tv, item.getVolume());

    }
}
