package com.albefen.jiuducaijing.adapter;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.AskedSharesItem;

/**
 * Binds each question's title, follow count and comment count into an item_ask row.
 */
public class AskedSharesAdapter extends c_2<AskedSharesItem.ResultBean, e_2> {

    public AskedSharesAdapter() {
        super(R.layout.item_ask);
    }

    @Override
    protected void a(e_2 helper, AskedSharesItem.ResultBean item) {
        helper.a(R.id.topictitle, item.getFcnmesgtitle());
        helper.a(R.id.ask_number, item.getFollow_num());
        helper.a(R.id.ask_answer, item.getFcncommentnum());
    }
}
