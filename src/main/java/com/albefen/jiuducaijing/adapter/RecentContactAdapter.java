/*
 * Lists recent contacts with an avatar and a name, colouring the parts of the name that match the
 * current keyword through SpanUtils. The keyword is read at bind time, so rows must be rebound
 * after setKeyword for the highlights to change.
 */
package com.albefen.jiuducaijing.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.RecentContactSbean;
import com.albefen.jiuducaijing.utils.SpanUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 最近联系人
 */
public class RecentContactAdapter extends BaseQuickAdapter<RecentContactSbean.ResultBean,BaseViewHolder> {

    private String keyword;

    public RecentContactAdapter() {
        super(R.layout.activity_search_recentcontact);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContactSbean.ResultBean item) {
        Glide.with(mContext).load(item.getContactsImg())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .dontAnimate()
                .into((CircleImageView) helper.getView(R.id.iv_seco_image));

        // The highlight colour is fixed here, and keyword stays null until setKeyword is first
        // called.
        SpanUtils.setColorForMatches((TextView) helper.getView(R.id.tv_seco_text), item.getContactsName(), keyword, "#e51c23");

    }
}
