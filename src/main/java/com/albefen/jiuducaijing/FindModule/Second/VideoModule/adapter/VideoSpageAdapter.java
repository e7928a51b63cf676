/*
 * Shows VideoSpageItem rows from item_video_spage with a title, creation time, click count,
 * comment count and thumbnail. The constructor copies the given list into the adapter's own
 * ArrayList, while setItems swaps in the caller's list directly; both feed onBindViewHolder and
 * getItemCount. Row clicks go through each holder to the VideoSpageClickListener that was set when
 * the holder was made, along with the adapter position. Thumbnails are sized from
 * VideoSpageActivity.screenWidth, so that static value must be set before rows bind.
 */
package com.albefen.jiuducaijing.FindModule.Second.VideoModule.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.Bean.VideoSpageItem;
import com.albefen.jiuducaijing.FindModule.Second.VideoSpageModule.view.VideoSpageActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class VideoSpageAdapter extends RecyclerView.Adapter<VideoSpageAdapter.ViewHolder> {
    VideoSpageClickListener clickListener;

    /**
     * Starts as an empty list so the constructor can addAll into it; a null constructor argument
     * throws there.
     */
    private ArrayList<VideoSpageItem> items = new ArrayList<>();
    private final Context context;

    public VideoSpageAdapter(List<VideoSpageItem> list, Context context) {
        this.items.addAll(list);
        this.context = context;
    }

    /**
     * Replaces the copy with the caller's list itself and does not notify, so rows update only
     * after a notify call. A null list makes getItemCount throw.
     */
    public void setItems(ArrayList<VideoSpageItem> mData) {
        this.items = mData;
    }

    public interface VideoSpageClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Each holder keeps the listener it got at creation, so this affects only holders made
     * afterwards.
     */
    public void setClickListener(VideoSpageClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public VideoSpageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int
            viewType) {
        return new VideoSpageAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout
                                                                                            .item_video_spage,
                                                                                    viewGroup,
                                                                                    false),
                                                clickListener);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.text_title)
        TextView  textTitle;
        @BindView(R.id.text_time)
        TextView  textTime;
        @BindView(R.id.text_amount)
        TextView  textAmount;
        @BindView(R.id.text_comments)
        TextView  textComments;
        @BindView(R.id.video_image)
        ImageView videoImage;
        private VideoSpageClickListener listener;


        public ViewHolder(View view, VideoSpageClickListener listener) {
            super(view);
            this.listener = listener;
            view.setOnClickListener(this);
            // Fills the @BindView fields, and throws if the row lacks any of the five ids.
            ButterKnife.bind(this, view);

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Passes NO_POSITION (-1) if the row has already left the adapter.
                listener.onItemClick(v, getAdapterPosition());
            }

        }
    }


    @Override
    public void onBindViewHolder(VideoSpageAdapter.ViewHolder holder, int position) {
        // A failure anywhere in binding is printed, and the row keeps whatever state it reached
        // before the failure.
        try {
            VideoSpageItem videoSpageItem = items.get(position);
            if (videoSpageItem != null) {
                // The texts are set first, so they still show if building the image request
                // throws.
                holder.textTitle.setText(videoSpageItem.getTitle());
                holder.textTime.setText(videoSpageItem.getCreatetime());
                holder.textAmount.setText(videoSpageItem.getClickcount());
                holder.textComments.setText(videoSpageItem.getFcncommentnum());
                Object tag = new Object();
                if (videoSpageItem.getThumb() != null && !"".equals(videoSpageItem.getThumb())) {
                    // The target box is the screen width minus 20dp wide and 165dp high. For
                    // example, if screenWidth is 1080 and dpToPx(20) is 60, the image must fit
                    // within 1020 pixels of width. centerInside keeps the aspect ratio, so one
                    // side may come out smaller than the box, and it needs the resize call or
                    // Picasso rejects the request. Memory caching is off for both reads and
                    // writes.
                    Picasso.with(context).load(videoSpageItem.getThumb())
                            .config(Bitmap.Config.RGB_565)
                            .tag(tag).resize(VideoSpageActivity.screenWidth - ScreenUtils.dpToPx
                                                     (context, 20.0F),
                                    ScreenUtils.dpToPx(context, 165.0F)).centerInside()
                            .memoryPolicy(MemoryPolicy.NO_CACHE,
                                    MemoryPolicy
                                            .NO_STORE)
                            .placeholder(R.mipmap.hcymo)
                            .error(R.mipmap.hcymo)
                            .into(holder.videoImage);
                } else {
                    // Cancelling stops an earlier load for this recycled holder from replacing the
                    // fallback image.
                    Picasso.with(context).cancelRequest(holder.videoImage);
                    holder.videoImage.setImageResource(R.mipmap.hcymo);
                }
                // Ask the VM to reclaim bitmap memory after each bind
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Counts whichever list is current: the constructor's copy or the list passed to setItems.
        return items.size();
    }
}
