package com.albefen.jiuducaijing.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.albefen.jiuducaijing.widget.videoPlayer.JZVideoPlayerCanPaid;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Multi-type list. Types 0 and 1 share the video layout, and type 2 uses the VIP layout.
 */
public class HomepageVideoAdapter extends b_2<UserHomepageInfoBean, HomepageVideoAdapter.HomepageVideoViewHolder> {
    public HomepageVideoAdapter(@Nullable List<UserHomepageInfoBean> data) {
        super(data);
        a(0, R.layout.item_homepage_video);
        a(1, R.layout.item_homepage_video);
        a(2, R.layout.item_homepage_vip);
    }

    @Override
    protected void a(HomepageVideoViewHolder helper, UserHomepageInfoBean item) {
        switch (helper.getItemViewType()) {
            case 0:
            case 1:
                JZVideoPlayerCanPaid videoPlayer = (JZVideoPlayerCanPaid) helper.e(R.id.videoplayer);

                if (!TextUtils.isEmpty(item.getVideoimgurl())) {
                    Picasso.with(p).load(item.getVideoimgurl()).placeholder(R.mipmap.hcymo).error(R.mipmap.hcymo).into(videoPlayer.av);
                }
                // Only "1" and "-1" set the praise icon and color. Any other value leaves what the
                // recycled row showed before.
                switch (item.getIsLike()) {
                    case "1":
                        //已点赞
                        Picasso.with(p).load(R.mipmap.point_praise).into((ImageView) helper.e(R.id.financial_circle_video_praise_img));
                        helper.e(R.id.financial_circle_video_praise, Color.parseColor("#bc2631"));
                        break;
                    case "-1":
                        //未点赞
                        Picasso.with(p).load(R.mipmap.cancel_praise).into((ImageView) helper.e(R.id.financial_circle_video_praise_img));
                        helper.e(R.id.financial_circle_video_praise, Color.parseColor("#7d7e7e"));
                        break;
                }
                // Appending "" lets the comparison work whatever type getVideoType returns. A null
                // becomes "null" and is treated as a free video.
                if ("1".equals(item.getVideoType() + "")) {
                    helper.b(R.id.tv_video_price, true);
                    helper.b(R.id.iv_video_price, true);
                    helper.a(R.id.tv_video_price, a(item.getPrice()) + "钻");
                    helper.a(R.id.tv_video_type, a("发布了付费视频"));
                } else {
                    helper.b(R.id.tv_video_price, false);
                    helper.b(R.id.iv_video_price, false);
                    helper.a(R.id.tv_video_type, a("发布了视频"));
                }

                videoPlayer.setVideoInfo(item.getVideotitle(), item.getVideoType() + "", item.getPrice(), item.getIsBuy(), item.getVideoid(), item.getNickname(), item.getPlayDuration());
                videoPlayer.a(item.getVideourl(), 1, "");

                videoPlayer.W = helper.getPosition();
                videoPlayer.S = 16;
                videoPlayer.T = 9;
                // After a purchase the row stores the returned URL, marks itself bought, and is
                // rebound so the player picks up the new URL.
                videoPlayer.setListener((url) -> {
                    item.setVideourl(url);
                    item.setIsBuy("1");
                    notifyItemChanged(helper.getPosition());
                });

                helper.a(R.id.tv_time, a(item.getCreatetime()))
                        .a(R.id.tv_video_title, a(item.getVideotitle()))
                        .a(R.id.financial_circle_video_share, item.getShareNum())
                        .a(R.id.financial_circle_video_comment, item.getCommentNum())
                        .a(R.id.financial_circle_video_praise, item.getAgreenNum());
                helper.b(R.id.ll_item_praise);
                break;
            case 2:
                helper.a(R.id.tv_time, a(item.getCreatetime()));
                helper.a(R.id.tv_video_type, "发布了VIP直播");
                helper.a(R.id.tv_vip_title, a(item.getVideotitle()));
                helper.a(R.id.tv_teacher_name, "主讲: " + a(item.getNickname()));
                helper.a(R.id.tv_vip_price, a(item.getPrice()) + "钻");
                helper.a(R.id.tv_buy_num, "已购: " + a(item.getBuyNum()));
                RoundedImageView imageView = (RoundedImageView) helper.e(R.id.riv_vip_img);
                if (!TextUtils.isEmpty(item.getVideoimgurl())) {
                    Picasso.with(p).load(item.getVideoimgurl()).into(imageView);
                }
                // VIP rows pass videoid to the detail activity as courseId.
                helper.e(R.id.cl_main).setOnClickListener(v -> {
                    Intent intent = new Intent(p, HYVipDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("courseId", item.getVideoid());
                    intent.putExtras(bundle);
                    p.startActivity(intent);
                });
                break;
        }
    }

    public class HomepageVideoViewHolder extends e_2 {
        public HomepageVideoViewHolder(View view) {
            super(view);
        }
    }
}
