/*
 * Lists GuessVideoBean entries as adapter_guess rows showing a thumbnail, title, description and
 * play count. onCreateViewHolder inflates a row and hands it the listener current at that moment.
 * The holder binds its views through ButterKnife and reports clicks with the adapter position,
 * which equals the index into videos since every row is a video.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.Bean.GuessVideoBean;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ViewWidthTransformation;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GuessRecyAdapter extends RecyclerView.Adapter<GuessRecyAdapter.ViewHolder> {

    private ArrayList<GuessVideoBean> videos;
    private Context context;
    /**
     * Passed to holders at creation, so a listener set later reaches only rows created afterwards.
     */
    GuessItemListener listener;

    public GuessRecyAdapter(Context context, ArrayList<GuessVideoBean> videos) {
        this.videos = videos;
        this.context = context;
    }

    public  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private GuessItemListener listener;
        @BindView(R.id.iv_guess)
        ImageView ivGuess;
        @BindView(R.id.title_guess)
        TextView titleGuess;
        @BindView(R.id.description_guess)
        TextView descriptionGuess;
        @BindView(R.id.times_play_guess)
        TextView timesPlayGuess;
        @BindView(R.id.item_guess_layout)
        LinearLayout itemGuessLayout;

        public ViewHolder(View view,GuessItemListener listener){
            super(view);
            ButterKnife.bind(this,view);
            this.listener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null){
                // getAdapterPosition is evaluated when the click happens, so it accounts for
                // adapter updates made since the row was bound.
                listener.onItemClick(view ,getAdapterPosition());
            }
        }
    }

    @Override
    public GuessRecyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuessRecyAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_guess,parent,false),listener);
    }

    public void setListener(GuessItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(GuessRecyAdapter.ViewHolder holder, int position) {

        Object tag = new Object();
        GuessVideoBean guessVideoBean = videos.get(position);
        if (guessVideoBean.getThumb() != null && !"".equals(guessVideoBean.getThumb())){
            // Thumbnails are resized to 140 by 80 dp and skip Picasso's memory cache for both
            // reading and writing, so each bind fetches and decodes the image anew. hcymo covers
            // loading and failure.
            Picasso.with(context)
                    .load(guessVideoBean.getThumb())
                    .config(Bitmap.Config.RGB_565)
                    .transform(new ViewWidthTransformation(holder.ivGuess))
                    .tag(tag)
                    .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                    .resize(ScreenUtils.dpToPx(context,140f), ScreenUtils.dpToPx(context,80f))
                    .placeholder(R.mipmap.hcymo)
                    .error(R.mipmap.hcymo)
                    .into(holder.ivGuess);
        } else {
            // With no thumbnail, any load still pending on this recycled holder is cancelled so it
            // cannot overwrite the fallback image.
            Picasso.with(context).cancelRequest(holder.ivGuess);
            holder.ivGuess.setImageResource(R.mipmap.hcymo);
        }
        holder.titleGuess.setText(guessVideoBean.getTitle());
        holder.descriptionGuess.setText(guessVideoBean.getDescription());
        // The click count becomes text through string concatenation with a fixed suffix.
        holder.timesPlayGuess.setText(guessVideoBean.getClickcount()+"次播放");

    }

    @Override
    public int getItemViewType(int position) {
        // Delegating to the superclass yields the RecyclerView default of 0 for every position, so
        // all rows share one view type and one holder pool.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public interface GuessItemListener{
        void onItemClick(View view , int position);
    }
}
