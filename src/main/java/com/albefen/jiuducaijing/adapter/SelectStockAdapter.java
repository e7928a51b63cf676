/*
 * Lists stock search results with code and name, and shows an add icon for stocks that can still
 * be added.
 */
package com.albefen.jiuducaijing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.QuotesSearchBean;
import com.albefen.jiuducaijing.utils.TextViewUtils;

import java.util.List;

public class SelectStockAdapter extends BaseQuickAdapter<QuotesSearchBean.ResultBean, BaseViewHolder> {
    private final boolean addable;
    /**
     * This is held by reference, so changes the caller makes to the list show up on the next bind.
     */
    private final List<QuotesSearchBean.ResultBean> stocks;

    public SelectStockAdapter(List<QuotesSearchBean.ResultBean> stocks, boolean addable) {
        super(R.layout.select_stock_item);
        this.stocks = stocks;
        this.addable = addable;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotesSearchBean.ResultBean item) {
        // The icon shows only when adding is enabled and the list lacks the item. contains
        // compares using the bean's equals, so if that is not overridden only the same instance
        // matches.
        if (addable&&!stocks.contains(item)){
            helper.setGone(R.id.add_img, true);
        }else {
            helper.setGone(R.id.add_img, false);
        }
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.stock_code_tv),item.getStockno());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.stock_name_tv),item.getStockname());
    }
}
