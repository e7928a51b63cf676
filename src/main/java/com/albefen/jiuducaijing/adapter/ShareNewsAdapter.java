/*
 * Binds each StockNewsBean.News entry to an indivi_share_news_item row, writing its title and time
 * through TextViewUtils.setTextOrEmpty. It keeps no state and registers no click handlers.
 */
package com.albefen.jiuducaijing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.StockNewsBean;
import com.albefen.jiuducaijing.utils.TextViewUtils;

public class ShareNewsAdapter extends BaseQuickAdapter<StockNewsBean.News, BaseViewHolder> {


    public ShareNewsAdapter() {
        super(R.layout.indivi_share_news_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockNewsBean.News item) {
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.title_tv),item.getNewtitle());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.time_tv),item.getNewtime());
    }
}
