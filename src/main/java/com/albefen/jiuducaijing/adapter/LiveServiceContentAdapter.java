/*
 * Shows each string of a plain list as the text of its row's single text view, and keeps no other
 * state.
 */
package com.albefen.jiuducaijing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.TextViewUtils;

public class LiveServiceContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LiveServiceContentAdapter() {
        super(R.layout.live_service_content_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.tv),item);
    }
}
