/*
 * Lists video entries as RecyclerView rows showing title, creation time, click count, comment
 * count and a thumbnail loaded by Picasso. Row taps go, with the adapter position, to a listener
 * captured when each holder is created. Its ViewHolder gets its views from the Butter Knife
 * binding class instead of calling findViewById.
 */
package com.albefen.jiuducaijing.MyAdapter;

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
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ViewWidthTransformation;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class VideoSpageAdapter extends RecyclerView.Adapter<VideoSpageAdapter.ViewHolder> {
    /**
     * The constructor copies the given list into this one, so later changes to the caller's list
     * do not show; a null list there makes addAll throw NullPointerException.
     */
    private ArrayList<VideoSpageItem> items = new ArrayList<>();
    private final Context context;

    public VideoSpageAdapter(List<VideoSpageItem> items, Context context) {
        this.items.addAll(items);
        this.context = context;
    }

    /**
     * Unlike the constructor, this keeps the caller's list by reference and does not notify the
     * RecyclerView.
     */
    public void setItems(ArrayList<VideoSpageItem> items) {
        this.items = items;
    }

    VideoSpageClickListener listener;

    /**
     * 设置Item点击监听
     *
     * @param listener 监听事件
     */
    public void setOnItemClickListener(
            VideoSpageClickListener
                    listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_spage, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        VideoSpageItem item = items.get(position);
        holder.textTitle.setText(item.getTitle());
        holder.textTime.setText(item.getCreatetime());
        holder.textAmount.setText(item.getClickcount());
        holder.textComments.setText(item.getFcncommentnum());

        Object tag = new Object();
        // A null or empty thumb makes no request; the image view shows the placeholder instead.
        if (item.getThumb() != null && !"".equals(item.getThumb())) {
            // Loads with RGB_565, bypasses the memory cache on read and write, and shows hcymo
            // while loading and on failure; no resize is applied.
            Picasso.with(context)
                    .load(item.getThumb())
                    .config(Bitmap.Config.RGB_565)
                    .tag(tag)
                    .transform(new ViewWidthTransformation(holder.videoImage))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.hcymo)
                    .error(R.mipmap.hcymo)
                    .into(holder.videoImage);

        } else {
            // Cancelling stops a load started for the holder's previous item from replacing the
            // placeholder later.
            Picasso.with(context).cancelRequest(holder.videoImage);
            holder.videoImage.setImageResource(R.mipmap.hcymo);
        }

        System.gc();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener

    {
        private VideoSpageClickListener clickListener;
        /**
         * These fields are not private because the binding class assigns them directly.
         */
        @BindView(R.id.video_image)
        ImageView videoImage;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_amount)
        TextView textAmount;
        @BindView(R.id.text_comments)
        TextView textComments;

        public ViewHolder(View itemView, VideoSpageClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
            // bind fills the annotated fields through the binding class, and it runs in the
            // constructor, so they are set before any onBindViewHolder call.
            ButterKnife.bind(this, itemView);

        }


        @Override
        public void onClick(View v) {
            // getAdapterPosition may be RecyclerView.NO_POSITION (-1) during a pending update, and
            // it is passed on unchanged.
            if (clickListener != null) {
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface VideoSpageClickListener {

        void onItemClick(View v, int position);
    }
}
