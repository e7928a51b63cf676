/*
 * Binds video search results into rows that each embed a video player. Header, thumbnail, like
 * state, price tag and counters come from the item, and the player gets the item's payment info
 * and URL. When the player reports a new path through its listener, the item is marked bought and
 * its row is rebound. That runs convert again with the updated URL.
 */
package com.albefen.jiuducaijing.adapter;

import cn.jzvd.JZVideoPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.SeekVideoItem;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.albefen.jiuducaijing.widget.videoPlayer.JZVideoPlayerCanPaid;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class SeekVideoAdapter extends BaseQuickAdapter<SeekVideoItem, BaseViewHolder>{
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public SeekVideoAdapter(){
        super(R.layout.financial_circle_video_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, SeekVideoItem item) {
        if (helper.getPosition() < getData().size() - 1) {
            helper.setGone(R.id.bottom_dividing_line, true);
        } else {
            helper.setGone(R.id.bottom_dividing_line, false);
        }
        if (!TextUtils.isEmpty(item.getHeadImage())){
            Picasso.with(mContext).load(item.getHeadImage()).error(R.mipmap.notlogin).into((CircleImageView) helper.getView(R.id.financial_circle_video_header));
        } else {
            Picasso.with(mContext).cancelRequest((CircleImageView) helper.getView(R.id.financial_circle_video_header));
            helper.setImageResource(R.id.financial_circle_video_header, R.mipmap.notlogin);
        }
        JZVideoPlayerCanPaid videoPlayer = helper.getView(R.id.videoplayer);
        // The thumbnail goes into the player's own thumbnail view, and an empty URL leaves that
        // view untouched.
        if (!TextUtils.isEmpty(item.getThumb())){
            Picasso.with(mContext).load(item.getThumb()).placeholder(R.mipmap.hcymo).error(R.mipmap.hcymo).into(videoPlayer.thumbImageView);
        }
        // Like state "-1" shows the cancelled icon with a gray count, and "1" shows the liked icon
        // with a red count. Other values change neither.
        switch (item.getIsLike()){
            case "-1":
                Picasso.with(mContext).load(R.mipmap.cancel_praise).into((ImageView)helper.getView(R.id.financial_circle_video_praise_img));
                helper.setTextColor(R.id.financial_circle_video_praise, Color.parseColor("#7d7e7e"));
                break;
            case "1":
                Picasso.with(mContext).load(R.mipmap.point_praise).into((ImageView)helper.getView(R.id.financial_circle_video_praise_img));
                helper.setTextColor(R.id.financial_circle_video_praise, Color.parseColor("#bc2631"));
                break;
        }
        // Only video type "1" shows the price label and icon, so a price of 10 reads "10钻". The
        // comparison is written so a null type falls to the else branch.
        if ("1".equals(item.getVideoType())){
            helper.setVisible(R.id.tv_video_price, true);
            helper.setVisible(R.id.iv_video_price, true);
            helper.setText(R.id.tv_video_price, item.getPrice()+"钻");
        }else{
            helper.setVisible(R.id.tv_video_price, false);
            helper.setVisible(R.id.iv_video_price, false);
        }
        videoPlayer.setVideoInfo(item.getTitle(),item.getVideoType(),item.getPrice(),item.getIsBuy(),item.getNid(),item.getNickName(),null);
        // The player is set up in list-window mode and told its row position. Its 16:9 aspect
        // ratio is set again on every bind.
        videoPlayer.setUp(item.getVideourl(),JZVideoPlayer.SCREEN_WINDOW_LIST,"");
        videoPlayer.positionInList = helper.getPosition();
        videoPlayer.widthRatio = 16;
        videoPlayer.heightRatio = 9;
        // The position passed to notifyItemChanged is read when the callback fires, not at bind
        // time.
        videoPlayer.setListener(path -> {
            item.setVideourl(path);
            item.setIsBuy("1");
            notifyItemChanged(helper.getPosition());
        });

        helper.setText(R.id.financial_circle_video_name, item.getNickName())
                .setText(R.id.financial_circle_video_time, item.getCreatetime())
                .setText(R.id.financial_circle_video_source, item.getVideoSource())
                .setText(R.id.financial_circle_video_share, item.getShareNum())
                .setText(R.id.financial_circle_video_comment, item.getFcncommentnum())
                .setText(R.id.financial_circle_video_praise, item.getFcnagreennum());


        SpanUtils.setColorForMatches((TextView) helper.getView(R.id.financial_circle_video_title), item.getTitle(), keyword, "#ffbe2632");

    }
}
