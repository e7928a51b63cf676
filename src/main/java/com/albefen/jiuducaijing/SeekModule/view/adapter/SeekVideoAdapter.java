/*
 * Lists video search results: each row shows a title, a source, a click count and a thumbnail
 * loaded with Picasso. Rows are inflated from one layout, and their views are found by ButterKnife
 * when the holder is built. Taps on a row reach the OnItemClickListener with the adapter position.
 * That listener is copied into each holder at creation, so it must be set before the list is first
 * shown.
 */
package com.albefen.jiuducaijing.SeekModule.view.adapter;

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

import com.albefen.jiuducaijing.bean.SeekVideoItem;
import com.albefen.jiuducaijing.HomePageModule.view.ChoiceFragment;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SeekVideoAdapter extends RecyclerView.Adapter<SeekVideoAdapter.ViewHolder> {

    /**
     * The constructor replaces this default with the given list. A null list makes getItemCount
     * throw.
     */
    private ArrayList<SeekVideoItem> videoList = new ArrayList<>();

    private final Context context;

    /**
     * Read only when holders are created, so later changes do not reach existing rows.
     */
    OnItemClickListener onItemClickListener;

    public SeekVideoAdapter(Context context, ArrayList<SeekVideoItem> videoList) {
        this.videoList = videoList;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setVideoList(ArrayList<SeekVideoItem> videoList) {
        // The list is swapped without notifying the adapter; the caller must trigger the redraw.
        this.videoList = videoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_seek_video, parent,false), onItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // No exception handling surrounds this bind, so a failure here reaches the RecyclerView.
        SeekVideoItem item = videoList.get(position);
        holder.tvVideoTitle.setText(item.getTitle());
        holder.tvVideoSource.setText(item.getVideoSource());
        holder.tvVideoClickCount.setText(item.getClickcount());
        // Only a non-empty, non-null thumbnail is requested. Otherwise the image view keeps its
        // previous content.
        if (!"".equals(item.getThumb()) && item.getThumb() != null) {
            // The thumbnail is scaled to fit inside a 140 by 85 dp box, skipping Picasso's memory
            // cache in both directions.
            Picasso.with(context)
                    .load(item.getThumb())
                    .config(Bitmap.Config.RGB_565)
                    .tag(ChoiceFragment.placeholder)
                    .resize(ScreenUtils.dpToPx(context, 140.0F), ScreenUtils.dpToPx(context, 85.0F))
                    .centerInside()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.hcymo)
                    .error(R.mipmap.hcymo)
                    .into(holder.ivSearchVideo);
        }

    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnItemClickListener onItemClickListener;

        @BindView(R.id.iv_search_video)
        ImageView ivSearchVideo;
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.tv_video_source)
        TextView tvVideoSource;
        @BindView(R.id.tv_video_clickCount)
        TextView tvVideoClickCount;


        public ViewHolder(View view, OnItemClickListener onItemClickListener) {
            super(view);
            this.onItemClickListener = onItemClickListener;
            view.setOnClickListener(this);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View v) {
            // The position can be NO_POSITION (-1) while an update is pending. It is passed
            // through unchecked.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
