/*
 * Binds each additional comment to an individual_all_talk_item row. Nickname, time and content go
 * through TextViewUtils.setTextOrEmpty, and the round avatar is loaded with Picasso. The row falls
 * back to the bundled default avatar when the entry has no head image URL.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.IndividualCommentChildBean;
import com.albefen.jiuducaijing.utils.TextViewUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdditionalCommentAdapter extends BaseQuickAdapter<IndividualCommentChildBean.ResultBean.AdditionalcommentlistBean, BaseViewHolder> {


    public AdditionalCommentAdapter() {
        super(R.layout.individual_all_talk_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndividualCommentChildBean.ResultBean.AdditionalcommentlistBean item) {

        TextViewUtils.setTextOrEmpty(helper.getView(R.id.user_name_tv), item.getAddnickname());//昵称
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.time_tv), item.getAddcommenttime());//日期
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.body_tv), item.getAddcontent());//评论内容
        // A non-empty URL is fetched and scaled to 70x70 pixels, with the default avatar shown
        // while it loads and if it fails. An empty or null URL skips the network and loads the
        // resource directly, so a recycled row does not keep the previous user's picture.
        if (!TextUtils.isEmpty(item.getAddheadimage())) {
            Picasso.with(mContext).load(item.getAddheadimage()).resize(70, 70)
                    .error(R.mipmap.default_avatar)
                    .placeholder(R.mipmap.default_avatar)
                    .into((CircleImageView) helper.getView(R.id.user_icon_img));
        } else {
            Picasso.with(mContext).load(R.mipmap.default_avatar)
                    .into((CircleImageView) helper.getView(R.id.user_icon_img));
        }
    }
}
