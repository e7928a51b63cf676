/*
 * Lists stock search results, each with a name and a code, and can show an add-to-watchlist
 * button. The showAddButton flag, fixed in the constructor, decides for every row whether the
 * button appears. When it is shown, each item's iscollect value decides whether the button is
 * enabled.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.bean.QuotesSearchBean;

import java.util.List;

public class QuotesSearchAdapter extends BaseQuickAdapter<QuotesSearchBean.ResultBean, QuotesSearchAdapter.QuotesSearchViewHolder> {

    /**
     * This flag is set only in the constructor and applies to every row of the list.
     */
    boolean showAddButton;

    public QuotesSearchAdapter(@Nullable List<QuotesSearchBean.ResultBean> data, boolean showAddButton) {
        super(R.layout.item_quotes_search, data);
        this.showAddButton = showAddButton;
    }

    @Override
    protected void convert(QuotesSearchViewHolder helper, QuotesSearchBean.ResultBean item) {
        helper.setText(R.id.tv_quotes_search_name, InputFilters.filterText(item.getStockname()));
        helper.setText(R.id.tv_quotes_search_code, InputFilters.filterText(item.getStockno()));
        if (showAddButton) {
            // showAddButton is true here, so the button is made visible; clicks reach the
            // adapter's child click listener.
            helper.setGone(R.id.tv_quotes_search_add, showAddButton);
            helper.addOnClickListener(R.id.tv_quotes_search_add);
            String iscollect = item.getIscollect();
            TextView tvAdd = helper.getView(R.id.tv_quotes_search_add);
            // An iscollect of "0" shows the button as added and disables it; any other value, null
            // included, shows the add label and enables it.
            if ("0".equals(iscollect)) {
                tvAdd.setText("已添加");
                tvAdd.setTextColor(mContext.getResources().getColor(R.color.second_text_868));
                tvAdd.setEnabled(false);
            } else {
                tvAdd.setText("+ 自选");
                tvAdd.setTextColor(mContext.getResources().getColor(R.color.text_quiz_option_text));
                tvAdd.setEnabled(true);
            }
        }else {
            // The button is removed from the layout when the flag is false.
            helper.setGone(R.id.tv_quotes_search_add, showAddButton);
        }
    }

    class QuotesSearchViewHolder extends BaseViewHolder {
        public QuotesSearchViewHolder(View view) {
            super(view);
        }
    }
}
