/*
 * Binds each watchlist entry into item_quotes_options: name, code, price and change percent.
 * LineBaseAdapter's convert runs first, then this fills its own fields and picks the change
 * badge's background from the sign of the parsed percent.
 */
package com.albefen.jiuducaijing.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.QuotesOptionalBean;
import com.albefen.jiuducaijing.utils.InputFilters;

public class QuotesOptionsAdapter extends LineBaseAdapter<QuotesOptionalBean.ResultBean, QuotesOptionsAdapter.OptionsViewHolder> {
    public QuotesOptionsAdapter() {
        super(R.layout.item_quotes_options);
    }

    @Override
    protected void convert(OptionsViewHolder helper, QuotesOptionalBean.ResultBean item) {
        // Base binding runs before the fields below are set.
        super.convert(helper, item);
        helper.setText(R.id.tv_item_quotes_name, InputFilters.filterText(item.getSymbol()));
        helper.setText(R.id.tv_item_quotes_code, InputFilters.filterText(item.getStockCode()));
        helper.setText(R.id.tv_item_quotes_price, InputFilters.filterText(item.getTradePrice()));
        String changePricePercent = item.getChangePricePercent();
        helper.setText(R.id.tv_item_quotes_gains, InputFilters.filterText(changePricePercent));
        // Above zero uses the red shape, below zero the green one, exactly zero the gray one:
        // "1.5" is red, "-0.3" green, "0.00" gray.
        double changePercent = InputFilters.parseDouble(changePricePercent);
        if (changePercent > 0) {
            helper.setBackgroundRes(R.id.tv_item_quotes_gains, R.drawable.bg_chose_red_corner4_shape);
        } else if (changePercent < 0) {
            helper.setBackgroundRes(R.id.tv_item_quotes_gains, R.drawable.bg_chose_green_corner4_shape);
        } else {
            helper.setBackgroundRes(R.id.tv_item_quotes_gains, R.drawable.bg_chose_gray_corner4_shape);
        }
    }

    public class OptionsViewHolder extends BaseViewHolder {
        public OptionsViewHolder(View view) {
            super(view);
        }
    }
}
