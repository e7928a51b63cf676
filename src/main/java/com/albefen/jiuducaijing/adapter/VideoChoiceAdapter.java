package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.l;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.VideoChoiceListBean;
import com.albefen.jiuducaijing.widget.videoPlayer.JZVideoPlayerCanPaid;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VideoChoiceAdapter extends c_2<VideoChoiceListBean.ResultBean.VideoListBean, VideoChoiceAdapter.VideoChoiceHolder> {


    public VideoChoiceAdapter(@Nullable List<VideoChoiceListBean.ResultBean.VideoListBean> data) {
        super(R.layout.item_video_choice, data);
    }

    @Override
    protected void a(VideoChoiceHolder helper, VideoChoiceListBean.ResultBean.VideoListBean item) {
        helper.a(R.id.iv_isvip, item.isIsVip());

        helper.a(R.id.tv_name, a(item.getNickname()))
                .a(R.id.tv_video_name, a(item.getTitle()))
                .a(R.id.tv_comment, a(item.getCommentNumFormat()))
                .a(R.id.tv_praise, a(item.getLikeNumFormat()));

        helper.b(R.id.iv_praise, item.isIsLike() ? R.mipmap.point_praise : R.mipmap.cancel_praise);

        helper.e(R.id.tv_praise, item.isIsLike()
                ? p.getResources().getColor(R.color.noread_msg_red)
                : p.getResources().getColor(R.color.text_128));

        l.c(p)
                .a(item.getHeadImage())
                .g()
                .d(R.mipmap.hcymo)
                .j(R.mipmap.hcymo)
                .a((CircleImageView) helper.e(R.id.civ_avatar));

        JZVideoPlayerCanPaid mJzVideoPlayer = helper.e(R.id.videoplayer);
        l.c(p)
                .a(item.getThumbnail())
                .g()
                .d(R.mipmap.hcymo)
                .j(R.mipmap.hcymo)
                .a(mJzVideoPlayer.av);

        int videoType = item.getVideoType();

        // Only video type 2 is priced. It shows the price followed by 钻 and is passed to the
        // player as "1". Every other type hides the price and passes "0".
        if (2 == videoType) {

            helper.a(R.id.tv_video_price, true);
            helper.a(R.id.iv_video_price, true);
            helper.a(R.id.tv_video_price, item.getPrice() + "钻");

        } else {
            helper.a(R.id.tv_video_price, false);
            helper.a(R.id.iv_video_price, false);
        }
        String singleVideo= 2 == videoType?"1":"0";
        // The player takes strings, so price and id are concatenated with "". The purchase flag
        // becomes "1" when bought and "0" otherwise.
        mJzVideoPlayer.setVideoInfo(item.getTitle(), singleVideo, "" + item.getPrice(), item.isIsBuy() ? "1" : "0",
                "" + item.getVideoId(), item.getNickname(), null);

        mJzVideoPlayer.a(a(item.getPlayUrl()), 1, "");
        mJzVideoPlayer.W = helper.getPosition();
        mJzVideoPlayer.S = 16;
        mJzVideoPlayer.T = 9;

        // On purchase the new play URL and bought state are written into the item before the row
        // is redrawn, so the rebind uses them.
        mJzVideoPlayer.setListener((String url) -> {
            item.setPlayUrl(url);
            item.setIsBuy(true);
            notifyItemChanged(helper.getPosition());

        });
        helper.b(R.id.ll_praise);

    }

    /**
     * Updates the praise icon, colour and count of one row in place. Each view is touched only
     * when its lookup returns non-null.
     */
    public void updatePraiseState(int pos,boolean isLike){
        ImageView ivPraise = (ImageView) b(pos, R.id.iv_praise);
        if (ivPraise!=null){
            ivPraise.setImageResource(isLike ? R.mipmap.point_praise : R.mipmap.cancel_praise);
        }

        TextView tvPraies = (TextView) b(pos, R.id.tv_praise);
        if (tvPraies!=null){
            tvPraies.setTextColor(isLike
                    ? p.getResources().getColor(R.color.noread_msg_red)
                    : p.getResources().getColor(R.color.text_128));
            // Only a count that parses as a negative integer is reset, both in the data and on
            // screen; e.g. "-1" becomes "0". Text that is not a plain integer is shown unchanged.
            String text = s.get(pos).getLikeNumFormat();
            try{
                int curPraiseNum = Integer.valueOf(text);
                if (curPraiseNum < 0) {
                    s.get(pos).setLikeNumFormat("0");
                    text = "0";

                }
            }catch (NumberFormatException ignored){
            }

            tvPraies.setText(""+text);
        }

    }

    public class VideoChoiceHolder extends e_2{

        public VideoChoiceHolder(View view) {
            super(view);
        }
    }
}
