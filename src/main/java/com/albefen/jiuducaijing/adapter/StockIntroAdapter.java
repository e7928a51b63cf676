/*
 * Binds stock profile rows with a layout chosen by the caller, filtering each text field through
 * InputFilters.filterText and colouring a change figure by its sign.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.bean.StockIntroBean;

import java.util.List;

public class StockIntroAdapter extends BaseQuickAdapter<StockIntroBean, StockIntroAdapter.StockIntroHolder> {
    public StockIntroAdapter(int layoutResId, @Nullable List<StockIntroBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(StockIntroHolder helper, StockIntroBean item) {
        // Every view is null-checked, since getView returns null when the layout lacks that id, so
        // layouts without some of these fields still bind.
        TextView name = helper.getView(R.id.tv_name);
        if(name != null) name.setText(InputFilters.filterText(item.getName()));
        TextView percent = helper.getView(R.id.tv_percent);
        if(percent != null) percent.setText(InputFilters.filterText(item.getPercent()));
        TextView price = helper.getView(R.id.tv_price);
        if(price != null) price.setText(InputFilters.filterText(item.getPrice()));
        TextView job = helper.getView(R.id.tv_job);
        if(job != null) job.setText(InputFilters.filterText(item.getJob()));
        TextView index = helper.getView(R.id.tv_index);
        if(index != null && item.getIndex() != null){
            // Only a leading minus sign counts as down: "-3.2%" shows as "(环比-3.2%)" in
            // stock_down, and anything else, including "0", shows in stock_up.
            if(item.getIndex().startsWith("-")){
                index.setTextColor(mContext.getResources().getColor(R.color.stock_down));
            }else {
                index.setTextColor(mContext.getResources().getColor(R.color.stock_up));
            }
            String text = "(环比" + item.getIndex() + ")";
            index.setText(text);
        }else if(index != null){
            index.setText("");
        }
    }

    public class StockIntroHolder extends BaseViewHolder {
        public StockIntroHolder(View view) {
            super(view);
        }
    }
}
