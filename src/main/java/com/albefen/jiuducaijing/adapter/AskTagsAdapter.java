/*
 * Shows each tag string as a single label row.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;

import java.util.List;

public class AskTagsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AskTagsAdapter(@Nullable List<String> data) {
        super(R.layout.item_ask_last_tags, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Empty or null tags skip setText, leaving the label as the layout or a recycled view left
        // it.
        if (!TextUtils.isEmpty(item)) {
            helper.setText(R.id.tv_item_shares_label, item);
        }
    }
}
