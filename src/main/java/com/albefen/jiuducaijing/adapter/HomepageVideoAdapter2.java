package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.albefen.jiuducaijing.widget.videoPlayer.JZVideoPlayerCanPaid;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人主页视频文章集合适配器
 */

public class HomepageVideoAdapter2 extends c_2<UserHomepageInfoBean, e_2> {


    public HomepageVideoAdapter2() {
        super(R.layout.financial_circle_video_item);
    }

    /**
     * Routes c to replaceItem, which only stores the item in s at pos. No change notification is
     * sent from here.
     */
    @Override
    public void c(int pos, @NonNull UserHomepageInfoBean item) {
        replaceItem(pos, item);
    }

    /**
     * 替换某一项的数据
     */
    public void replaceItem(int pos, @NonNull UserHomepageInfoBean item) {
        s.set(pos, item);

    }

    @Override
    protected void a(e_2 helper, UserHomepageInfoBean item) {
        bindVideo(helper,item);
    }

    protected void bindVideo(final e_2 helper, final UserHomepageInfoBean item) {
        // An empty head image URL leaves the avatar view untouched.
        if (!TextUtils.isEmpty(item.getHeadimage())) {
            Picasso.with(p)
                    .load(item.getHeadimage())
                    .error(R.mipmap.notlogin)
                    .into((CircleImageView) helper.e(R.id.financial_circle_video_header));
        }

        JZVideoPlayerCanPaid mJzVideoPlayer = helper.e(R.id.videoplayer);
        if (!TextUtils.isEmpty(item.getVideoimgurl())) {
            Picasso.with(p).load(item.getVideoimgurl())
                    .placeholder(R.mipmap.hcymo)
                    .error(R.mipmap.hcymo).into(mJzVideoPlayer.av);
        }
        // "1" shows the liked icon with the count in red, and "-1" shows the unliked icon in grey.
        // Any other value changes neither.
        switch (item.getIsLike()) {
            case "1":
                Picasso.with(p)
                        .load(R.mipmap.point_praise)
                        .into((ImageView) helper.e(R.id.financial_circle_video_praise_img));
                helper.e(R.id.financial_circle_video_praise, Color.parseColor("#bc2631"));
                break;
            case "-1":
                Picasso.with(p).load(R.mipmap.cancel_praise)
                        .into((ImageView) helper.e(R.id.financial_circle_video_praise_img));
                helper.e(R.id.financial_circle_video_praise, Color.parseColor("#7d7e7e"));
                break;
        }
        // Concatenating with "" turns a numeric or null video type into text before comparing.
        // Only type "1" shows the price views with 钻 appended.
        if ("1".equals("" + item.getVideoType())) {
            helper.b(R.id.tv_video_price,true);
            helper.b(R.id.iv_video_price,true);
            helper.a(R.id.tv_video_price, a(item.getPrice()) + "钻");
        } else {
            helper.b(R.id.tv_video_price,false);
            helper.b(R.id.iv_video_price,false);
        }

        mJzVideoPlayer.setVideoInfo(item.getVideotitle(), "" + item.getVideoType(), item.getPrice(), item.getIsBuy(),
                item.getVideoid(), item.getNickname(), null);
        mJzVideoPlayer.a(item.getVideourl(), 1, "");
        // The player view is recycled between rows, so W, S and T are reassigned on every bind.
        mJzVideoPlayer.W = helper.getPosition();
        mJzVideoPlayer.S = 16;
        mJzVideoPlayer.T = 9;

        // After a purchase the listener stores the returned URL and marks the item bought as "1"
        // before redrawing the row. The rebind then hands the new URL and purchase state to the
        // player.
        mJzVideoPlayer.setListener((String url) -> {
            item.setVideourl(url);
            item.setIsBuy("1");
            notifyItemChanged(helper.getPosition());

        });
        helper.a(R.id.financial_circle_video_name, item.getNickname())
                .a(R.id.financial_circle_video_time, item.getCreatetime())
                .a(R.id.financial_circle_video_label, item.getClassifyName())
                .a(R.id.financial_circle_video_title, item.getVideotitle())
                .a(R.id.financial_circle_video_source, item.getVideoSource())
                .a(R.id.financial_circle_video_share, item.getShareNum())
                .a(R.id.financial_circle_video_comment, item.getCommentNum())
                .a(R.id.financial_circle_video_praise, item.getAgreenNum())
                .b(R.id.ll_item_praise)
                .b(R.id.financial_circle_video_header);
    }



}
