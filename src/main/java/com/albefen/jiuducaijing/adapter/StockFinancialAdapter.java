/*
 * Shows a financial position list as title and content pairs, with each key and value passed
 * through InputFilters.filterText before display.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.bean.StockFinancialPositionBean;

import java.util.List;

public class StockFinancialAdapter extends BaseQuickAdapter<StockFinancialPositionBean.ResultBean.ListBean,StockFinancialAdapter.StockFinHolder>{

    public StockFinancialAdapter(@Nullable List<StockFinancialPositionBean.ResultBean.ListBean> data) {
        super(R.layout.item_stock_fin, data);
    }

    @Override
    protected void convert(StockFinHolder helper, StockFinancialPositionBean.ResultBean.ListBean item) {
       // setText returns the holder, so both fields are set in one chained call.
       helper.setText(R.id.tv_title, InputFilters.filterText(item.getKey())).setText(R.id.tv_content, InputFilters.filterText(item.getValue()));
    }

    /**
     * Holder subclass named as the adapter's second type argument; it adds nothing to
     * BaseViewHolder.
     */
    class StockFinHolder extends BaseViewHolder {
        public StockFinHolder(View view) {
            super(view);
        }
    }
}
