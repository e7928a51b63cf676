/*
 * Binds member comments into list rows with content, time and nickname as given, plus a small
 * avatar loaded by Picasso.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.VipCommentsBean;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

/**
 * 会员评论
 */

public class VipCommentsAdapter extends BaseQuickAdapter<VipCommentsBean.ResultBean, BaseViewHolder> {
    public VipCommentsAdapter() {
        super(R.layout.vip_comments_itme);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCommentsBean.ResultBean item) {
        // The values are set without filtering; a null value shows as empty text.
        helper.setText(R.id.vip_comments_content, item.getCommentContent())
                .setText(R.id.vip_comments_date, item.getCommentTime())
                .setText(R.id.vip_comments_name, item.getCommentNickname());

        // A missing avatar URL shows the default image. Otherwise the image is cropped to a 40 dp
        // square at RGB_565, e.g. 120x120 px on a 3x screen.
        if (!TextUtils.isEmpty(item.getCommentHeadimage())) {
            // The same image serves as placeholder while loading and as fallback on error.
            Picasso.with(mContext)
                    .load(item.getCommentHeadimage())
                    .error(R.mipmap.hctp)
                    .placeholder(R.mipmap.hctp)
                    .resize(ScreenUtils.dpToPx(mContext, 40), ScreenUtils.dpToPx(mContext, 40))
                    .config(Bitmap.Config.RGB_565)
                    .centerCrop()
                    .into((ImageView) helper.getView(R.id.vip_comments_img));
        } else {
            // Cancelling first keeps a load started for this recycled view's earlier item from
            // overwriting the default image.
            Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.vip_comments_img));
            helper.setImageResource(R.id.vip_comments_img, R.mipmap.hctp);
        }
    }
}
