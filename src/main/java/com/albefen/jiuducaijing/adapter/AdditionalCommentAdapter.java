package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.IndividualCommentChildBean;
import com.albefen.jiuducaijing.utils.TextViewUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds one additional comment using the individual_all_talk_item layout.
 */
public class AdditionalCommentAdapter extends c_2<IndividualCommentChildBean.ResultBean.AdditionalcommentlistBean, e_2> {


    public AdditionalCommentAdapter() {
        super(R.layout.individual_all_talk_item);
    }

    @Override
    protected void a(e_2 helper, IndividualCommentChildBean.ResultBean.AdditionalcommentlistBean item) {

        TextViewUtils.setTextOrEmpty(helper.e(R.id.user_name_tv), item.getAddnickname());//昵称
        TextViewUtils.setTextOrEmpty(helper.e(R.id.time_tv), item.getAddcommenttime());//日期
        TextViewUtils.setTextOrEmpty(helper.e(R.id.body_tv), item.getAddcontent());//评论内容
        // An empty avatar URL loads the default image directly. Otherwise the image is resized to
        // 70x70 px, with the default as both placeholder and error image.
        if (!TextUtils.isEmpty(item.getAddheadimage())) {
            Picasso.with(p).load(item.getAddheadimage()).resize(70, 70)
                    .error(R.mipmap.default_avatar)
                    .placeholder(R.mipmap.default_avatar)
                    .into((CircleImageView) helper.e(R.id.user_icon_img));
        } else {
            Picasso.with(p).load(R.mipmap.default_avatar)
                    .into((CircleImageView) helper.e(R.id.user_icon_img));
        }
    }
}
