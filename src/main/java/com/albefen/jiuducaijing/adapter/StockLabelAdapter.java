package com.albefen.jiuducaijing.adapter;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.QuotesSearchBean;
import com.albefen.jiuducaijing.utils.TextViewUtils;

public class StockLabelAdapter extends c_2<QuotesSearchBean.ResultBean, e_2> {
    public StockLabelAdapter() {
        super(R.layout.select_stock_lable_item);
    }

    @Override
    protected void a(e_2 helper, QuotesSearchBean.ResultBean item) {
        // Code and name are joined with no separator, so code "000001" and name "ABC" show
        // "000001ABC".
        TextViewUtils.setTextOrEmpty(helper.e(R.id.stock_code_tv),item.getStockno()+item.getStockname());
    }

}
