package com.albefen.jiuducaijing.adapter;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.TextViewUtils;

/**
 * Shows each string in the list as one text row in live_service_content_item.
 */
public class LiveServiceContentAdapter extends c_2<String, e_2> {
    public LiveServiceContentAdapter() {
        super(R.layout.live_service_content_item);
    }

    @Override
    protected void a(e_2 helper, String item) {
        TextViewUtils.setTextOrEmpty(helper.e(R.id.tv),item);
    }
}
