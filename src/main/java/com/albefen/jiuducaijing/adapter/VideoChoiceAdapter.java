/*
 * Binds featured videos into rows with author, VIP mark, counts, like state and an embedded
 * JZVideoPlayerCanPaid. The bean's typed fields are turned into the string flags the player takes.
 * A purchase callback writes the playable URL and the bought flag back into the item and rebinds
 * the row. updatePraiseState lets the host repaint only the like views of a shown row after a like
 * toggle, without a full rebind.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.VideoChoiceListBean;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.widget.videoPlayer.JZVideoPlayerCanPaid;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VideoChoiceAdapter extends BaseQuickAdapter<VideoChoiceListBean.ResultBean.VideoListBean, VideoChoiceAdapter.VideoChoiceHolder> {


    public VideoChoiceAdapter(@Nullable List<VideoChoiceListBean.ResultBean.VideoListBean> data) {
        super(R.layout.item_video_choice, data);
    }

    @Override
    protected void convert(VideoChoiceHolder helper, VideoChoiceListBean.ResultBean.VideoListBean item) {
        // setGone with true makes the icon visible, so it shows only for VIP authors.
        helper.setGone(R.id.iv_isvip, item.isIsVip());

        helper.setText(R.id.tv_name, InputFilters.filterText(item.getNickname()))
                .setText(R.id.tv_video_name, InputFilters.filterText(item.getTitle()))
                .setText(R.id.tv_comment, InputFilters.filterText(item.getCommentNumFormat()))
                .setText(R.id.tv_praise, InputFilters.filterText(item.getLikeNumFormat()));

        helper.setImageResource(R.id.iv_praise, item.isIsLike() ? R.mipmap.point_praise : R.mipmap.cancel_praise);

        helper.setTextColor(R.id.tv_praise, item.isIsLike()
                ? mContext.getResources().getColor(R.color.noread_msg_red)
                : mContext.getResources().getColor(R.color.text_128));

        Glide.with(mContext)
                .load(item.getHeadImage())
                .dontAnimate()
                .placeholder(R.mipmap.hcymo)
                .error(R.mipmap.hcymo)
                .into((CircleImageView) helper.getView(R.id.civ_avatar));

        JZVideoPlayerCanPaid mJzVideoPlayer = helper.getView(R.id.videoplayer);
        Glide.with(mContext)
                .load(item.getThumbnail())
                .dontAnimate()
                .placeholder(R.mipmap.hcymo)
                .error(R.mipmap.hcymo)
                .into(mJzVideoPlayer.thumbImageView);

        // Type 2 marks a paid video: the price badge shows and the player is told "1". Every other
        // type gives "0", with the badge gone.
        int videoType = item.getVideoType();

        if (2 == videoType) {

            helper.setGone(R.id.tv_video_price, true);
            helper.setGone(R.id.iv_video_price, true);
            helper.setText(R.id.tv_video_price, item.getPrice() + "钻");

        } else {
            helper.setGone(R.id.tv_video_price, false);
            helper.setGone(R.id.iv_video_price, false);
        }
        String singleVideo= 2 == videoType?"1":"0";
        // Booleans and numbers become strings here; e.g. isBuy true gives "1" and a price of 5
        // gives "5".
        mJzVideoPlayer.setVideoInfo(item.getTitle(), singleVideo, "" + item.getPrice(), item.isIsBuy() ? "1" : "0",
                "" + item.getVideoId(), item.getNickname(), null);

        mJzVideoPlayer.setUp(InputFilters.filterText(item.getPlayUrl()), JZVideoPlayer.SCREEN_WINDOW_LIST, "");
        // Player views are recycled between rows, so the list position and the 16:9 ratio are
        // reassigned on every bind.
        mJzVideoPlayer.positionInList = helper.getPosition();
        mJzVideoPlayer.widthRatio = 16;
        mJzVideoPlayer.heightRatio = 9;

        mJzVideoPlayer.setListener((String url) -> {
            item.setPlayUrl(url);
            item.setIsBuy(true);
            notifyItemChanged(helper.getPosition());

        });
        helper.addOnClickListener(R.id.ll_praise);

    }

    /**
     * Changes only views that getViewByPosition finds for pos; for a row that is not laid out it
     * returns null, and that view is skipped.
     */
    public void updatePraiseState(int pos,boolean isLike){
        ImageView ivPraise = (ImageView) getViewByPosition(pos, R.id.iv_praise);
        if (ivPraise!=null){
            ivPraise.setImageResource(isLike ? R.mipmap.point_praise : R.mipmap.cancel_praise);
        }

        TextView tvPraies = (TextView) getViewByPosition(pos, R.id.tv_praise);
        if (tvPraies!=null){
            tvPraies.setTextColor(isLike
                    ? mContext.getResources().getColor(R.color.noread_msg_red)
                    : mContext.getResources().getColor(R.color.text_128));
            // The count text comes from the data, not from isLike, so it shows whatever the item
            // currently holds. A parsable negative, e.g. "-1", is clamped to "0" in both the data
            // and the view; non-numeric text is shown unchanged.
            String text = mData.get(pos).getLikeNumFormat();
            try{
                int curPraiseNum = Integer.valueOf(text);
                if (curPraiseNum < 0) {
                    mData.get(pos).setLikeNumFormat("0");
                    text = "0";

                }
            }catch (NumberFormatException ignored){
            }

            tvPraies.setText(""+text);
        }

    }

    public class VideoChoiceHolder extends BaseViewHolder{

        public VideoChoiceHolder(View view) {
            super(view);
        }
    }
}
