/*
 * Fills a financial_circle_view_item row from a UserHomepageInfoBean. It loads the author's avatar
 * with Picasso and the optional cover image with Glide, and colours the praise icon and count from
 * the like flag. It also writes the post's text fields and registers the praise row and avatar as
 * child-click targets. Those clicks are delivered through the adapter's item-child click listener
 * rather than handled here.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class FinancialCircleAdapter extends BaseQuickAdapter<UserHomepageInfoBean, BaseViewHolder> {
    public FinancialCircleAdapter( ) {
        super(R.layout.financial_circle_view_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomepageInfoBean item) {
        String headImageUrl = item.getHeadimage();
        // With no avatar URL, the pending Picasso request for this recycled view is cancelled
        // first. Without that, a late download for an earlier item could replace the notlogin
        // placeholder set next.
        if (!TextUtils.isEmpty(headImageUrl)) {
            Picasso.with(mContext)
                    .load(headImageUrl)
                    .error(R.mipmap.notlogin)
                    .into((CircleImageView) helper.getView(R.id.financial_circle_view_headerimg));
        } else {
            CircleImageView headerImg = helper.getView(R.id.financial_circle_view_headerimg);
            Picasso.with(mContext).cancelRequest(headerImg);
            headerImg.setImageResource(R.mipmap.notlogin);
        }
        // setGone(id, true) makes the cover visible and false removes it from layout. Posts
        // without a preview image therefore take no space for it. Glide requests the image at
        // 800x350 and shows hctp on error.
        if (!TextUtils.isEmpty(item.getArtimgurl())) {//显示预览图片
            Glide.with(mContext).load(item.getArtimgurl())
                    .override(800, 350).error(R.mipmap.hctp)
                    .into((ImageView) helper.getView(R.id.financial_circle_view_cover));
            helper.setGone(R.id.financial_circle_view_cover, true);
        } else {
            helper.setGone(R.id.financial_circle_view_cover, false);
        }
        // Only "1" (liked, red) and "-1" (not liked, grey) change the icon and text colour. Any
        // other value leaves whatever a recycled row last showed.
        switch (item.getIsLike()) {
            case "1"://红色
                Picasso.with(mContext)
                        .load(R.mipmap.point_praise)
                        .into((ImageView) helper.getView(R.id.financial_circle_view_praise_img));
                helper.setTextColor(R.id.financial_circle_view_praise, Color.parseColor("#bc2631"));
                break;
            case "-1"://灰色
                Picasso.with(mContext)
                        .load(R.mipmap.cancel_praise)
                        .into((ImageView) helper.getView(R.id.financial_circle_view_praise_img));
                helper.setTextColor(R.id.financial_circle_view_praise, Color.parseColor("#7d7e7e"));
                break;
        }
        helper.setText(R.id.financial_circle_view_name, item.getNickname())
                .setText(R.id.financial_circle_view_time, item.getCreatetime())
                .setText(R.id.financial_circle_view_label, item.getClassifyName())
                .setText(R.id.financial_circle_view_title, item.getArttitle())
                .setText(R.id.financial_circle_view_content, item.getArtinfo())
                .setText(R.id.financial_circle_view_share, item.getShareNum())
                .setText(R.id.financial_circle_view_comment, item.getCommentNum())
                .setText(R.id.financial_circle_view_praise, item.getAgreenNum());
        // Only the praise row and the avatar are registered here; taps on the other views are not
        // reported as child clicks.
        helper.addOnClickListener(R.id.ll_item_praise)
                .addOnClickListener(R.id.financial_circle_view_headerimg);
    }
}
