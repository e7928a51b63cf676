/*
 * Fills each card of a BaseQuickAdapter list from one FocusRoomBean.ResultBean: room title,
 * nickname in black, category wrapped in '#', viewer count, a status label with a dot, and a room
 * image fetched by Picasso. convert runs for every bound row, on views that ButterKnife set in the
 * ViewHolder constructor. A status of "1", "2" or "3" selects a live, not-live or video label, and
 * on a live room an is_vip of "1" swaps the label to "VIP". Any exception during binding is caught
 * and printed, so a failing row is left partly filled instead of stopping the list.
 */
package com.albefen.jiuducaijing.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.FocusRoomBean;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

/**
 * 直播推荐适配器
 */

public class MyLiveRecAdapter extends BaseQuickAdapter<FocusRoomBean.ResultBean, MyLiveRecAdapter.ViewHolder> {
    protected LayoutInflater inflater;
    /**
     * Kept for Picasso and for converting the image size from dp to pixels.
     */
    private Context context;
    public MyLiveRecAdapter(Context context) {
        super(R.layout.item_cardview_live);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, FocusRoomBean.ResultBean item) {
        try {
            // A null item leaves the holder's views as they were from any earlier bind.
            if (item != null) {
                //关注博主
                LogUtils.logInfo("关注",item.getStatus());
                holder.gzSignature.setText(item.getRoomtitle());
                holder.tvLiveAnchor.setText(item.getNickname());
                holder.tvLiveAnchor.setTextColor(Color.parseColor("#000000"));
                holder.Category.setText("#" + item.getClassifyname() + "#");
                if (item.getStatus() != null) {
                    // Prepending "" compares the status by its text form. A status outside "1",
                    // "2" and "3" changes neither point nor status, so a recycled holder keeps its
                    // previous label.
                    if ("1".equals("" + item.getStatus())) {
                        holder.point.setBackgroundResource(R.drawable.dot_normals);
                        holder.point.setVisibility(View.VISIBLE);
                        holder.status.setText("直播中");
                        holder.status.setTextColor(Color.parseColor("#FFFFFFFF"));
                        // An is_vip of "1" shows "VIP"; "0", null or any other value keeps "直播中".
                        if (item.getIs_vip() != null) {
                            switch (item.getIs_vip()) {
                                case "0":
                                    holder.status.setText("直播中");
                                    break;
                                case "1":
                                    holder.status.setText("VIP");
                                    break;
                            }
                        }
                    } else if ("2".equals("" + item.getStatus())) {
                        holder.point.setVisibility(View.GONE);
                        holder.status.setText("未直播");
                        holder.status.setTextColor(Color.parseColor("#FFFFFFFF"));
                    } else if ("3".equals("" + item.getStatus())) {
                        LogUtils.logInfo("ClassCastExceptions",item.getSmallvideotime());
                        holder.point.setBackgroundResource(R.drawable.dot_normalss);
                        holder.point.setVisibility(View.VISIBLE);
                        holder.status.setText("精彩视频");
                        holder.status.setTextColor(Color.parseColor("#FFFFFFFF"));
                    }
                }
                holder.cardviewNum.setText(item.getRealcount());//直播人数
                // A new Object per bind gives each image request its own Picasso tag.
                Object lable = new Object();//Picasso 请求的 tag
                holder.tvLiveAnchor.setText(item.getNickname());
                holder.tvLiveAnchor.setTextColor(Color.parseColor("#000000"));
                // With a null or empty URL no request is made, and roomimage keeps whatever it
                // last showed.
                if (item.getRoomimage() != null && !"".equals(item.getRoomimage())) {
                    LogUtils.logInfo("msg_s",item.getRoomimage());
                    // Decodes at RGB_565 and resizes to a 350dp square with center crop. NO_CACHE
                    // and NO_STORE mean Picasso's memory cache is neither read nor written. hcymo
                    // shows while loading and on failure.
                    Picasso.with(context).load(item.getRoomimage()).
                            config(Bitmap.Config.RGB_565).tag(lable).resize(ScreenUtils.dpToPx(context, 350.0F),
                            ScreenUtils.dpToPx(context, 350.0F)).centerCrop()
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .placeholder(R.mipmap.hcymo)
                            .error(R.mipmap.hcymo)
                            .into(holder.roomimage);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_liveAnchor)
        TextView tvLiveAnchor;
        @BindView(R.id.iv_liveImage)
        FrameLayout ivLiveImage;
        @BindView(R.id.gz_signature)
        TextView gzSignature;
        @BindView(R.id.Category)
        TextView Category;
        @BindView(R.id.cardview_num)
        TextView cardviewNum;
        @BindView(R.id.point)
        TextView point;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.roomimage)
        ImageView roomimage;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
