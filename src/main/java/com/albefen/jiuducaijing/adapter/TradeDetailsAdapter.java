/*
 * Binds trade tick rows: each shows the time, the trade price and the volume. The volume is
 * colored by whether the tick is a buy or a sell. LineBaseAdapter's convert runs first, and then
 * the tick's own fields are filled.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.StockDetailsBean;
import com.albefen.jiuducaijing.utils.TextViewUtils;

/**
 * 交易明细ADAPTER
 */

public class TradeDetailsAdapter extends LineBaseAdapter<StockDetailsBean.ResultBean.DetailTicksBean, BaseViewHolder> {

    private static final int BUY_FLAG = 1;

    private static final int SELL_FLAG = -1;

    public TradeDetailsAdapter() {
        super(R.layout.ratio_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StockDetailsBean.ResultBean.DetailTicksBean item) {
        // The parent's convert runs before the fields below are set.
        super.convert(helper, item);

        // Only the values 1 and -1 change the volume color; any other value leaves the color a
        // recycled holder already had.
        if (item.getSellOrBuy() == BUY_FLAG) {
            helper.setTextColor(R.id.current_trade_volume_tv, Color.parseColor("#d72d1e"));
        }else if (item.getSellOrBuy() == SELL_FLAG) {
            helper.setTextColor(R.id.current_trade_volume_tv, Color.parseColor("#278D3A"));
        }

        TextViewUtils.setTextOrEmpty(helper.getView(R.id.time_tv),item.getTimestamp());
        // The numeric price and volume become text by string concatenation before being passed to
        // setTextOrEmpty.
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.trade_price_tv),item.getTradePrice() + "");
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.current_trade_volume_tv),item.getCurrentTradeVolume() + "");
    }
}
