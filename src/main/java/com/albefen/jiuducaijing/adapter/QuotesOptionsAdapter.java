package com.albefen.jiuducaijing.adapter;

import android.view.View;

import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.QuotesOptionalBean;
import com.albefen.jiuducaijing.utils.InputFilters;

public class QuotesOptionsAdapter extends LineBaseAdapter<QuotesOptionalBean.ResultBean, QuotesOptionsAdapter.OptionsViewHolder> {
    public QuotesOptionsAdapter() {
        super(R.layout.item_quotes_options);
    }

    @Override
    protected void a(OptionsViewHolder helper, QuotesOptionalBean.ResultBean item) {
        // The base adapter binds first, then the fields shown in this row.
        super.a(helper, item);
        helper.a(R.id.tv_item_quotes_name, a(item.getSymbol()));
        helper.a(R.id.tv_item_quotes_code, a(item.getStockCode()));
        helper.a(R.id.tv_item_quotes_price, a(item.getTradePrice()));
        String changePricePercent = item.getChangePricePercent();
        helper.a(R.id.tv_item_quotes_gains, a(changePricePercent));
        // Exactly zero gets grey here, unlike QuotesHsAdapter where zero counts as up. "0.00" is
        // grey and "-0.50" is green.
        double changePercent = InputFilters.parseDouble(changePricePercent);
        if (changePercent > 0) {
            helper.d(R.id.tv_item_quotes_gains, R.drawable.bg_chose_red_corner4_shape);
        } else if (changePercent < 0) {
            helper.d(R.id.tv_item_quotes_gains, R.drawable.bg_chose_green_corner4_shape);
        } else {
            helper.d(R.id.tv_item_quotes_gains, R.drawable.bg_chose_gray_corner4_shape);
        }
    }

    public class OptionsViewHolder extends e_2 {
        public OptionsViewHolder(View view) {
            super(view);
        }
    }
}
