package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.StockFinancialPositionBean;

import java.util.List;

/**
 * Rows always use the item_stock_fin layout, so callers pass only the data list, which may be
 * null.
 */
public class StockFinancialAdapter extends c_2<StockFinancialPositionBean.ResultBean.ListBean,StockFinancialAdapter.StockFinHolder>{

    public StockFinancialAdapter(@Nullable List<StockFinancialPositionBean.ResultBean.ListBean> data) {
        super(R.layout.item_stock_fin, data);
    }

    @Override
    protected void a(StockFinHolder helper, StockFinancialPositionBean.ResultBean.ListBean item) {
       helper.a(R.id.tv_title,a(item.getKey())).a(R.id.tv_content,a(item.getValue()));
    }

    /**
     * Adds nothing beyond the view it is given.
     */
    class StockFinHolder extends e_2 {
        public StockFinHolder(View view) {
            super(view);
        }
    }
}
