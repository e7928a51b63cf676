/*
 * Binds the user's collected posts using the financial-circle item layout. A post with isdelete
 * "1" collapses to the delete_ll row and its delete button. Any other post shows the content
 * block: avatar, optional cover, text fields and counts, with the praise color and icon taken from
 * isLike. The delete, praise and both share views are registered as child clicks for the host's
 * listener.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.MyCollectInfo;
import com.albefen.jiuducaijing.utils.TextViewUtils;
import com.squareup.picasso.Picasso;

public class MyCollectAdapter extends BaseQuickAdapter<MyCollectInfo.ResultBean, BaseViewHolder> {
    public MyCollectAdapter() {
        super(R.layout.financial_circle_view_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectInfo.ResultBean item) {
        // Only the exact value "1" counts as deleted; delete_ll and the content views are shown
        // alternately.
        boolean isDelete = item.getIsdelete().equals("1");

        helper.setGone(R.id.delete_ll, isDelete);
        helper.setGone(R.id.content_line, !isDelete);
        helper.setGone(R.id.content_ll, !isDelete);
        //删除
        helper.addOnClickListener(R.id.delete_tv);
        //点赞
        helper.addOnClickListener(R.id.ll_item_praise);
        //分享
        helper.addOnClickListener(R.id.financial_circle_view_share_img);
        // Both the share image and the share count are registered, so a tap on either one is
        // reported.
        helper.addOnClickListener(R.id.financial_circle_view_share);

        String headImage = item.getHeadimage();
        // The avatar loads only when a URL is present, and hctp is shown if the load fails.
        if (!TextUtils.isEmpty(headImage)) {
            Picasso.with(mContext).load(headImage)
                    .error(R.mipmap.hctp)
                    .into((ImageView) helper.getView(R.id.financial_circle_view_headerimg));
        }

        String coverPic = item.getCoverPic();
        // Without a cover URL the cover view is gone entirely instead of showing an empty frame.
        if (!TextUtils.isEmpty(coverPic)) {
            helper.setGone(R.id.financial_circle_view_cover, true);
            Picasso.with(mContext)
                    .load(coverPic)
                    .error(R.mipmap.hctp)
                    .into((ImageView) helper.getView(R.id.financial_circle_view_cover));
        } else {
            helper.setGone(R.id.financial_circle_view_cover, false);
        }

        TextViewUtils.setTextOrEmpty(helper.getView(R.id.financial_circle_view_title), item.getTitle());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.financial_circle_view_name), item.getNickName());
        TextViewUtils.setTextOrZero(helper.getView(R.id.financial_circle_view_time), item.getStartTime());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.financial_circle_view_label), item.getClassifyName());//标签
        TextViewUtils.setTextOrZero(helper.getView(R.id.financial_circle_view_comment), item.getCommentcount());
        TextViewUtils.setTextOrZero(helper.getView(R.id.financial_circle_view_title), item.getTitle());
        TextViewUtils.setTextOrZero(helper.getView(R.id.financial_circle_view_content), item.getFcnmesginfo());
        TextViewUtils.setTextOrZero(helper.getView(R.id.financial_circle_view_share), item.getShareorforwardnum());
        TextViewUtils.setTextOrZero(helper.getView(R.id.financial_circle_view_praise), item.getFcnagreennum());
        // Liked posts get #bc2631 text and point_praise; other posts get #7d7e7e and
        // cancel_praise.
        boolean isLiked = item.getIsLike().equals("1");
        helper.setTextColor(R.id.financial_circle_view_praise, Color.parseColor(isLiked ? "#bc2631" : "#7d7e7e"));
        helper.setImageResource(R.id.financial_circle_view_praise_img, isLiked ? R.mipmap.point_praise : R.mipmap.cancel_praise);
        helper.setTextColor(R.id.financial_circle_view_praise, isLiked ? Color.parseColor("#bc2631") : Color.parseColor("#7d7e7e"));
    }
}
