package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;

import java.util.List;

public class AskTagsAdapter extends c_2<String, e_2> {
    public AskTagsAdapter(@Nullable List<String> data) {
        super(R.layout.item_ask_last_tags, data);
    }

    @Override
    protected void a(e_2 helper, String item) {
        // An empty or null tag skips binding, so the label keeps whatever text the layout or a
        // previous row left.
        if (!TextUtils.isEmpty(item)) {
            helper.a(R.id.tv_item_shares_label, item);
        }
    }
}
