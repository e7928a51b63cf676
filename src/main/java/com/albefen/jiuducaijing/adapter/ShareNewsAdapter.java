package com.albefen.jiuducaijing.adapter;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.StockNewsBean;
import com.albefen.jiuducaijing.utils.TextViewUtils;

/**
 * News rows show only title and time, both through setTextOrEmpty like the comment adapters.
 */
public class ShareNewsAdapter extends c_2<StockNewsBean.News, e_2> {


    public ShareNewsAdapter() {
        super(R.layout.indivi_share_news_item);
    }

    @Override
    protected void a(e_2 helper, StockNewsBean.News item) {
        TextViewUtils.setTextOrEmpty(helper.e(R.id.title_tv),item.getNewtitle());
        TextViewUtils.setTextOrEmpty(helper.e(R.id.time_tv),item.getNewtime());
    }
}
