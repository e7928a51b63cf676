/*
 * Shows each stock search result as a label whose text is the stock code immediately followed by
 * the name, with no separator.
 */
package com.albefen.jiuducaijing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.QuotesSearchBean;
import com.albefen.jiuducaijing.utils.TextViewUtils;

public class StockLabelAdapter extends BaseQuickAdapter<QuotesSearchBean.ResultBean, BaseViewHolder> {
    public StockLabelAdapter() {
        super(R.layout.select_stock_lable_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotesSearchBean.ResultBean item) {
        // String concatenation turns a null code or name into the text "null" before the helper
        // sees it.
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.stock_code_tv),item.getStockno()+item.getStockname());
    }

}
