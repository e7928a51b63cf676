package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.SeekVideoItem;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.albefen.jiuducaijing.widget.videoPlayer.JZVideoPlayerCanPaid;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds one video search result, and the row's player is reconfigured on every bind.
 */
public class SeekVideoAdapter extends com.chad.library.a.a.c_2<SeekVideoItem, e_2>{
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public SeekVideoAdapter(){
        super(R.layout.financial_circle_video_item);
    }
    @Override
    protected void a(e_2 helper, SeekVideoItem item) {
        if (helper.getPosition() < r().size() - 1) {
            helper.a(R.id.bottom_dividing_line, true);
        } else {
            helper.a(R.id.bottom_dividing_line, false);
        }
        if (!TextUtils.isEmpty(item.getHeadImage())){
            Picasso.with(p).load(item.getHeadImage()).error(R.mipmap.notlogin).into((CircleImageView) helper.e(R.id.financial_circle_video_header));
        }
        JZVideoPlayerCanPaid videoPlayer = helper.e(R.id.videoplayer);
        if (!TextUtils.isEmpty(item.getThumb())){
            Picasso.with(p).load(item.getThumb()).placeholder(R.mipmap.hcymo).error(R.mipmap.hcymo).into(videoPlayer.av);
        }
        switch (item.getIsLike()){
            case "-1":
                Picasso.with(p).load(R.mipmap.cancel_praise).into((ImageView)helper.e(R.id.financial_circle_video_praise_img));
                helper.e(R.id.financial_circle_video_praise, Color.parseColor("#7d7e7e"));
                break;
            case "1":
                Picasso.with(p).load(R.mipmap.point_praise).into((ImageView)helper.e(R.id.financial_circle_video_praise_img));
                helper.e(R.id.financial_circle_video_praise,Color.parseColor("#bc2631"));
                break;
        }
        // The price views and the "钻" price text are shown only for video type "1".
        if ("1".equals(item.getVideoType())){
            helper.b(R.id.tv_video_price,true);
            helper.b(R.id.iv_video_price,true);
            helper.a(R.id.tv_video_price,a(item.getPrice())+"钻");
        }else{
            helper.b(R.id.tv_video_price,false);
            helper.b(R.id.iv_video_price,false);
        }
        // Purchase state comes from item.getIsBuy(), which the listener below rewrites after a
        // purchase.
        videoPlayer.setVideoInfo(item.getTitle(),item.getVideoType(),item.getPrice(),item.getIsBuy(),item.getNid(),item.getNickName(),null);
        videoPlayer.a(item.getVideourl(),1,"");
        videoPlayer.W = helper.getPosition();
        videoPlayer.S = 16;
        videoPlayer.T = 9;
        // After a purchase, the listener stores the new path, marks the item bought with "1" and
        // rebinds this row. That runs setVideoInfo and the URL call again with the new values.
        // helper.getPosition() is read when the callback fires, not when the listener is set.
        videoPlayer.setListener(path -> {
            item.setVideourl(path);
            item.setIsBuy("1");
            notifyItemChanged(helper.getPosition());
        });

        // Counts go straight from the item into the text views without formatting.
        helper.a(R.id.financial_circle_video_name,item.getNickName())
                .a(R.id.financial_circle_video_time,item.getCreatetime())
                .a(R.id.financial_circle_video_source,item.getVideoSource())
                .a(R.id.financial_circle_video_share,item.getShareNum())
                .a(R.id.financial_circle_video_comment,item.getFcncommentnum())
                .a(R.id.financial_circle_video_praise,item.getFcnagreennum());


        SpanUtils.highlightKeyword((TextView) helper.e(R.id.financial_circle_video_title), item.getTitle(), keyword, "#ffbe2632");

    }
}
