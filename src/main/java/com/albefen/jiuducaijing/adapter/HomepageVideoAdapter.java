/*
 * Binds a user homepage's video feed, where each item's type picks a layout: free and paid videos
 * share an inline player row, VIP items use a course card. The player row loads the thumbnail,
 * paints the like state, shows a price only when the video type is "1", and hands the player the
 * item's details. When the player's listener reports a new URL, the item takes that URL, is marked
 * bought and its row is rebound. Tapping the VIP card opens the course details screen with the
 * item's video id.
 */
package com.albefen.jiuducaijing.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.albefen.jiuducaijing.widget.videoPlayer.JZVideoPlayerCanPaid;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomepageVideoAdapter extends BaseMultiItemQuickAdapter<UserHomepageInfoBean, HomepageVideoAdapter.HomepageVideoViewHolder> {
    public HomepageVideoAdapter(@Nullable List<UserHomepageInfoBean> data) {
        super(data);
        // VIDEO_FREE and VIDEO_PAY map to the same layout, so both take the player branch in
        // convert.
        addItemType(UserHomepageInfoBean.VIDEO_FREE, R.layout.item_homepage_video);
        addItemType(UserHomepageInfoBean.VIDEO_PAY, R.layout.item_homepage_video);
        addItemType(UserHomepageInfoBean.VIDEO_VIP, R.layout.item_homepage_vip);
    }

    @Override
    protected void convert(HomepageVideoViewHolder helper, UserHomepageInfoBean item) {
        switch (helper.getItemViewType()) {
            case UserHomepageInfoBean.VIDEO_FREE:
            case UserHomepageInfoBean.VIDEO_PAY:
                JZVideoPlayerCanPaid videoPlayer = (JZVideoPlayerCanPaid) helper.getView(R.id.videoplayer);

                if (!TextUtils.isEmpty(item.getVideoimgurl())) {
                    Picasso.with(mContext).load(item.getVideoimgurl()).placeholder(R.mipmap.hcymo).error(R.mipmap.hcymo).into(videoPlayer.thumbImageView);
                }
                // An isLike other than "1" or "-1" leaves the icon and colour as the recycled view
                // had them.
                switch (item.getIsLike()) {
                    case "1":
                        //已点赞
                        Picasso.with(mContext).load(R.mipmap.point_praise).into((ImageView) helper.getView(R.id.financial_circle_video_praise_img));
                        helper.setTextColor(R.id.financial_circle_video_praise, Color.parseColor("#bc2631"));
                        break;
                    case "-1":
                        //未点赞
                        Picasso.with(mContext).load(R.mipmap.cancel_praise).into((ImageView) helper.getView(R.id.financial_circle_video_praise_img));
                        helper.setTextColor(R.id.financial_circle_video_praise, Color.parseColor("#7d7e7e"));
                        break;
                }
                // Appending "" compares the video type as text whatever its declared type, so a
                // type of 1 marks the row as paid.
                if ("1".equals(item.getVideoType() + "")) {
                    helper.setVisible(R.id.tv_video_price, true);
                    helper.setVisible(R.id.iv_video_price, true);
                    helper.setText(R.id.tv_video_price, InputFilters.filterText(item.getPrice()) + "钻");
                    helper.setText(R.id.tv_video_type, InputFilters.filterText("发布了付费视频"));
                } else {
                    helper.setVisible(R.id.tv_video_price, false);
                    helper.setVisible(R.id.iv_video_price, false);
                    helper.setText(R.id.tv_video_type, InputFilters.filterText("发布了视频"));
                }

                // The player gets the title, type, price, bought flag, id, author and play
                // duration before setUp loads the URL in list-window mode.
                videoPlayer.setVideoInfo(item.getVideotitle(), item.getVideoType() + "", item.getPrice(), item.getIsBuy(), item.getVideoid(), item.getNickname(), item.getPlayDuration());
                videoPlayer.setUp(item.getVideourl(), JZVideoPlayer.SCREEN_WINDOW_LIST, "");

                // The player is told its list position and a 16:9 width-to-height ratio.
                videoPlayer.positionInList = helper.getPosition();
                videoPlayer.widthRatio = 16;
                videoPlayer.heightRatio = 9;
                // On the callback the item takes the new URL and is marked bought, then only this
                // row is rebound so the player is set up again with those values.
                videoPlayer.setListener((url) -> {
                    item.setVideourl(url);
                    item.setIsBuy("1");
                    notifyItemChanged(helper.getPosition());
                });

                helper.setText(R.id.tv_time, InputFilters.filterText(item.getCreatetime()))
                        .setText(R.id.tv_video_title, InputFilters.filterText(item.getVideotitle()))
                        .setText(R.id.financial_circle_video_share, item.getShareNum())
                        .setText(R.id.financial_circle_video_comment, item.getCommentNum())
                        .setText(R.id.financial_circle_video_praise, item.getAgreenNum());
                // Taps on the like area go to the adapter's child-click listener.
                helper.addOnClickListener(R.id.ll_item_praise);
                break;
            case UserHomepageInfoBean.VIDEO_VIP:
                helper.setText(R.id.tv_time, InputFilters.filterText(item.getCreatetime()));
                helper.setText(R.id.tv_video_type, "发布了VIP直播");
                helper.setText(R.id.tv_vip_title, InputFilters.filterText(item.getVideotitle()));
                helper.setText(R.id.tv_teacher_name, "主讲: " + InputFilters.filterText(item.getNickname()));
                helper.setText(R.id.tv_vip_price, InputFilters.filterText(item.getPrice()) + "钻");
                helper.setText(R.id.tv_buy_num, "已购: " + InputFilters.filterText(item.getBuyNum()));
                RoundedImageView imageView = (RoundedImageView) helper.getView(R.id.riv_vip_img);
                // With no image URL the VIP image keeps whatever the recycled view showed.
                if (!TextUtils.isEmpty(item.getVideoimgurl())) {
                    Picasso.with(mContext).load(item.getVideoimgurl()).into(imageView);
                }
                // The click listener is replaced on every bind, so it always captures the item now
                // in this row.
                helper.getView(R.id.cl_main).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, HYVipDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("courseId", item.getVideoid());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                });
                break;
        }
    }

    public class HomepageVideoViewHolder extends BaseViewHolder {
        public HomepageVideoViewHolder(View view) {
            super(view);
        }
    }
}
