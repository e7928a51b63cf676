/*
 * Binds video rows that hold a JZVideoPlayerStandard player, a thumbnail, counts and collect
 * state, and sends row actions to the OnVideoItemListener given to the constructor. convert stores
 * the row's position in the player's positionInList, and the ViewHolder's click handlers read that
 * field back. Click callbacks therefore report the position from the row's last bind. Share,
 * bottom-left and comment taps go straight to onActionClick with the view id. Collect taps go
 * through a PublishSubject throttled to the first tap per 600 ms and then reach onItemViewClick.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.VideoSpageItemInfo;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

public class VideoListAdapter extends BaseQuickAdapter<VideoSpageItemInfo.ResultBean, VideoListAdapter.ViewHolder> {
    /**
     * Receives every row action; the inner ViewHolder reads it from its enclosing adapter
     * instance.
     */
    private OnVideoItemListener listener;

    public VideoListAdapter(OnVideoItemListener listener) {
        super(R.layout.item_video);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder helper, VideoSpageItemInfo.ResultBean item) {
        // Both counts are shortened by formatCount, for example "123456" becomes "12.3万".
        helper.clickTv.setText(formatCount(item.getClickcount()));
        helper.commentNumTv.setText(formatCount(item.getFcncommentnum()));

        helper.upLoadTimeTv.setText(item.getCreatetime());

        // Only the value 1 shows the filled collect icon.
        helper.collectionImg.setImageResource(Integer.valueOf(item.getIsCollect()) == 1 ? R.mipmap.video_item_collect : R.mipmap.video_item_no_collect);

        //视频
        helper.videoPlayer.setUp(
                item.getVideourl(),//视频地址
                JZVideoPlayer.SCREEN_WINDOW_LIST,//屏幕模式
                new Object[]{item.getTitle()}//title
        );
        //视频封面
        if (!TextUtils.isEmpty(item.getThumb())) {

            // The thumbnail is decoded as RGB_565 at 200x165dp, fitted with centerInside, and
            // skips the memory cache. hcymo is used as both the placeholder and the error image.
            Picasso.with(mContext)
                    .load(item.getThumb())
                    .config(Bitmap.Config.RGB_565)
                    .tag(new Object())
                    .resize(ScreenUtils.dpToPx(mContext, 200), ScreenUtils.dpToPx(mContext, 165))
                    .centerInside()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.hcymo)
                    .error(R.mipmap.hcymo)
                    .into(helper.videoPlayer.thumbImageView);

        }

        //定义可以返回点赞的位置
        helper.videoPlayer.positionInList = helper.getPosition();
        // Gives the player a 16 by 9 size ratio. The positionInList set just above is what the
        // click handlers report.
        helper.videoPlayer.widthRatio = 16;
        helper.videoPlayer.heightRatio = 9;
    }

    /**
     * 对于数量超过4位的以"万"为单位显示，保留一位小数
     */
    private String formatCount(String number) {
        // Keeps every digit except the last four, then adds the next digit after a dot, truncating
        // rather than rounding: "19999" gives "1.9万". Null, empty, or four-character input is
        // returned unchanged.
        String formatedStr = number;
        if (!TextUtils.isEmpty(number) && number.length() > 4) {
            String wanPart = number.substring(0, number.length() - 4);
            formatedStr = wanPart + "." + number.charAt(number.length() - 4) + '万';
        }
        return formatedStr;
    }

    /**
     * Declared as a non-static inner class so its click handlers can reach the adapter's listener.
     */
    public class ViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.videoplayer)
        JZVideoPlayerStandard videoPlayer;
        @BindView(R.id.click_tv)
        TextView clickTv;
        @BindView(R.id.upload_time_tv)
        TextView upLoadTimeTv;
        @BindView(R.id.comment_num_tv)
        TextView commentNumTv;

        @BindView(R.id.share_img)
        ImageView shareImg;
        @BindView(R.id.collection_img)
        ImageView collectionImg;
        @BindView(R.id.bottom_left_ll)
        LinearLayout bottomLeftLl;
        @BindView(R.id.comment_ll)
        LinearLayout commentLl;

        public ViewHolder(final View view) {
            super(view);
            // The view fields stay null until this bind runs, so it must come before the listeners
            // are attached below.
            ButterKnife.bind(this, itemView);
            clickSubject = rx.subjects.PublishSubject.create();
            // throttleFirst passes the first collect tap in each 600 ms window and drops the rest.
            // The callback hands over the whole item view.
            clickSubject.throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(ignored -> {
                //收藏按钮的点击经 600 毫秒限流后回调
                listener.onItemViewClick(videoPlayer.positionInList, view);
            });

            shareImg.setOnClickListener(this);
            bottomLeftLl.setOnClickListener(this);
            collectionImg.setOnClickListener(this);
            commentLl.setOnClickListener(this);
        }

        /**
         * Assigned in the constructor above; the field is final even though it is declared after
         * the constructor.
         */
        private final rx.subjects.PublishSubject<Boolean> clickSubject;

        /**
         * The position passed on is the value convert last stored in videoPlayer.positionInList for this row.
         */
        @Override
        public void onClick(View v) {
            // Clicks on any other id are ignored.
            switch (v.getId()) {
                case R.id.share_img:
                    listener.onActionClick(videoPlayer.positionInList, R.id.share_img);
                    break;
                case R.id.bottom_left_ll:
                    listener.onActionClick(videoPlayer.positionInList, R.id.bottom_left_ll);
                    break;
                case R.id.collection_img:
                    clickSubject.onNext(true);
                    break;
                case R.id.comment_ll:
                    listener.onActionClick(videoPlayer.positionInList, R.id.comment_ll);
                    break;
            }
        }
    }


    public interface OnVideoItemListener {
        void onActionClick(int position, int viewId);

        void onItemViewClick(int position, View view);
    }
}
