/*
 * Renders one row of the stock Q&A bottom question list, which holds both title rows and question
 * rows; each DataBean's isTitle flag decides which kind of row it becomes.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.AskSharesLastItem;

/**
 * 问股底部问题
 */

public class AskLastItemAdapter extends BaseQuickAdapter<AskSharesLastItem.ResultBean.DataBean, BaseViewHolder> {

    public AskLastItemAdapter() {
        super(R.layout.item_ask_last);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskSharesLastItem.ResultBean.DataBean item) {
        // A null item leaves the recycled holder as it was. Title rows hide the description and
        // get a different background, and only non-title rows get their description text set.
        if (item != null) {

            helper.setVisible(R.id.last_content,!item.getIsTitle());
            helper.setBackgroundColor(R.id.layout_item, Color.parseColor(item.getIsTitle() ?"#EBEBF1":"#ffffff"));

            helper.setText(R.id.last_text, item.getTopictitle());
            if (!item.getIsTitle()) {
                helper.setText(R.id.last_content, item.getTopicdescibe());
            }
        }
    }
}
