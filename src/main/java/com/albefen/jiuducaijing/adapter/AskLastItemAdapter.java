package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.AskSharesLastItem;

/**
 * 问股底部问题
 */

public class AskLastItemAdapter extends c_2<AskSharesLastItem.ResultBean.DataBean, e_2> {

    public AskLastItemAdapter() {
        super(R.layout.item_ask_last);
    }

    @Override
    protected void a(e_2 helper, AskSharesLastItem.ResultBean.DataBean item) {
        // A null item is skipped entirely, and the row keeps whatever it showed before.
        if (item != null) {

            // Title rows get the grey background and no description. Other rows are white and show
            // the description.
            helper.b(R.id.last_content,!item.getIsTitle());
            helper.c(R.id.layout_item, Color.parseColor(item.getIsTitle() ?"#EBEBF1":"#ffffff"));

            helper.a(R.id.last_text,item.getTopictitle());
            if (!item.getIsTitle()) {
                helper.a(R.id.last_content,item.getTopicdescibe());
            }
        }
    }
}
