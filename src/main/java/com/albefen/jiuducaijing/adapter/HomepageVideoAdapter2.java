/*
 * Binds homepage video posts into list rows, each with an author avatar, a JZVideoPlayerCanPaid
 * player, like state, a price badge for paid videos and counters. Images load with Picasso. The
 * player gets the video's pay data and URL, plus a listener that stores the playable URL and
 * bought flag into the item after a purchase and rebinds that row. Clicks on the like area and the
 * avatar reach the host through the adapter's child click listener, and setData or replaceItem
 * swap one item's data.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.widget.videoPlayer.JZVideoPlayerCanPaid;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人主页视频文章集合适配器
 */

public class HomepageVideoAdapter2 extends BaseQuickAdapter<UserHomepageInfoBean, BaseViewHolder> {


    /**
     * No list is passed here, so rows come from data set on the adapter later.
     */
    public HomepageVideoAdapter2() {
        super(R.layout.financial_circle_video_item);
    }

    /**
     * Routes setData to replaceItem, which only stores the item in mData at pos. No change notification is
     * sent from here.
     */
    @Override
    public void setData(int pos, @NonNull UserHomepageInfoBean item) {
        replaceItem(pos, item);
    }

    /**
     * 替换某一项的数据
     */
    public void replaceItem(int pos, @NonNull UserHomepageInfoBean item) {
        // Throws IndexOutOfBoundsException when pos lies outside the current data.
        mData.set(pos, item);

    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomepageInfoBean item) {
        bindVideo(helper,item);
    }

    protected void bindVideo(final BaseViewHolder helper, final UserHomepageInfoBean item) {
        // An empty head image URL resets the avatar view to the default.
        if (!TextUtils.isEmpty(item.getHeadimage())) {
            Picasso.with(mContext)
                    .load(item.getHeadimage())
                    .error(R.mipmap.notlogin)
                    .into((CircleImageView) helper.getView(R.id.financial_circle_video_header));
        } else {
            // Cancelling first keeps an earlier load for this recycled view from later overwriting
            // the default image.
            Picasso.with(mContext).cancelRequest((CircleImageView) helper.getView(R.id.financial_circle_video_header));
            helper.setImageResource(R.id.financial_circle_video_header, R.mipmap.notlogin);
        }

        JZVideoPlayerCanPaid mJzVideoPlayer = helper.getView(R.id.videoplayer);
        // With an empty thumbnail URL no load starts, and the thumbnail view keeps what it already
        // holds.
        if (!TextUtils.isEmpty(item.getVideoimgurl())) {
            Picasso.with(mContext).load(item.getVideoimgurl())
                    .placeholder(R.mipmap.hcymo)
                    .error(R.mipmap.hcymo).into(mJzVideoPlayer.thumbImageView);
        }
        // Only "1" and "-1" set the like icon and count color; other values leave them as they
        // were. A null isLike throws NullPointerException in the string switch.
        switch (item.getIsLike()) {
            case "1":
                Picasso.with(mContext)
                        .load(R.mipmap.point_praise)
                        .into((ImageView) helper.getView(R.id.financial_circle_video_praise_img));
                helper.setTextColor(R.id.financial_circle_video_praise, Color.parseColor("#bc2631"));
                break;
            case "-1":
                Picasso.with(mContext).load(R.mipmap.cancel_praise)
                        .into((ImageView) helper.getView(R.id.financial_circle_video_praise_img));
                helper.setTextColor(R.id.financial_circle_video_praise, Color.parseColor("#7d7e7e"));
                break;
        }
        // Prefixing an empty string compares the type as text, so a type of 1 shows the price
        // badge as the filtered price plus the diamond unit. Otherwise the badge is hidden with
        // setVisible, which uses INVISIBLE and keeps its space.
        if ("1".equals("" + item.getVideoType())) {
            helper.setVisible(R.id.tv_video_price,true);
            helper.setVisible(R.id.iv_video_price,true);
            helper.setText(R.id.tv_video_price, InputFilters.filterText(item.getPrice()) + "钻");
        } else {
            helper.setVisible(R.id.tv_video_price,false);
            helper.setVisible(R.id.iv_video_price,false);
        }

        mJzVideoPlayer.setVideoInfo(item.getVideotitle(), "" + item.getVideoType(), item.getPrice(), item.getIsBuy(),
                item.getVideoid(), item.getNickname(), null);
        mJzVideoPlayer.setUp(item.getVideourl(), JZVideoPlayer.SCREEN_WINDOW_LIST, "");
        // The player view is recycled between rows, so positionInList, widthRatio and heightRatio are reassigned on every bind.
        mJzVideoPlayer.positionInList = helper.getPosition();
        mJzVideoPlayer.widthRatio = 16;
        mJzVideoPlayer.heightRatio = 9;

        // After a purchase the callback stores the new URL and marks the item bought, so the
        // rebind from notifyItemChanged sets the player up with the playable URL.
        // helper.getPosition() is read when the callback runs.
        mJzVideoPlayer.setListener((String url) -> {
            item.setVideourl(url);
            item.setIsBuy("1");
            notifyItemChanged(helper.getPosition());

        });
        // Counts are shown as the strings the item holds. Clicks on the like area and the avatar
        // are not handled here but go to the adapter's OnItemChildClickListener.
        helper.setText(R.id.financial_circle_video_name, item.getNickname())
                .setText(R.id.financial_circle_video_time, item.getCreatetime())
                .setText(R.id.financial_circle_video_label, item.getClassifyName())
                .setText(R.id.financial_circle_video_title, item.getVideotitle())
                .setText(R.id.financial_circle_video_source, item.getVideoSource())
                .setText(R.id.financial_circle_video_share, item.getShareNum())
                .setText(R.id.financial_circle_video_comment, item.getCommentNum())
                .setText(R.id.financial_circle_video_praise, item.getAgreenNum())
                .addOnClickListener(R.id.ll_item_praise)
                .addOnClickListener(R.id.financial_circle_video_header);
    }



}
