/*
 * Lists GuessVideoBean entries as rows inflated from adapter_guess, each with a thumbnail, title,
 * description and play count. Holders bind their views with ButterKnife and forward row clicks,
 * with the adapter position, to the GuessClickListener given when they were created.
 * onBindViewHolder loads the thumbnail with Picasso or falls back to the hcymo image, then sets
 * the texts. getItemCount reads the same list, which the adapter holds without copying.
 */
package com.albefen.jiuducaijing.FindModule.Second.VideoModule.adapter;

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
    /**
     * Handed to each holder in onCreateViewHolder, so it must be set before rows are created to
     * reach them.
     */
    GuessClickListener clickListener;
    private ArrayList<GuessVideoBean> items;
    private Context                   context;

    /**
     * Keeps the caller's list, so the caller's later edits show once the adapter is notified; a
     * null list makes getItemCount throw.
     */
    public GuessRecyAdapter(Context context, ArrayList<GuessVideoBean> mData) {
        this.items = mData;
        this.context = context;
    }

    public interface GuessClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private GuessClickListener listener;

        @BindView(R.id.iv_guess)
        ImageView      ivGuess;
        @BindView(R.id.title_guess)
        TextView       titleGuess;
        @BindView(R.id.description_guess)
        TextView       descriptionGuess;
        @BindView(R.id.times_play_guess)
        TextView       timesPlayGuess;
        @BindView(R.id.item_guess_layout)
        LinearLayout   itemGuessLayout;


        public ViewHolder(View view, GuessClickListener listener) {
            super(view);
            // Throws if the row lacks any of the five ids bound above.
            ButterKnife.bind(this, view);
            this.listener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // NO_POSITION (-1) reaches the listener if the row is already gone from the
                // adapter when tapped.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public GuessRecyAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int
            viewType) {
        return new GuessRecyAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout
                                                                                            .adapter_guess,
                                                                                    viewGroup, false),
                                               clickListener);
    }

    public void setClickListener(GuessClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void onBindViewHolder(GuessRecyAdapter.ViewHolder holder, int position) {
        // Exceptions from binding are printed, and the holder keeps what it showed before.
        try {
            // Tag for the Picasso request of this bind
            Object tag = new Object();
            GuessVideoBean guessVideoBean = items.get(position);
            // A null entry skips every update, so the recycled row keeps its old content.
            if (guessVideoBean != null) {
                if (guessVideoBean.getThumb() != null && !"".equals
                        (guessVideoBean.getThumb())) {
                    // Resized to 140dp by 80dp through ScreenUtils, with RGB_565 pixels and no
                    // memory-cache reads or writes, so a row scrolled back into view reloads its
                    // thumbnail. hcymo shows while loading and on error.
                    Picasso.with(context).load(guessVideoBean.getThumb())
                            .config(Bitmap.Config.RGB_565)
                            .transform(new ViewWidthTransformation(holder.ivGuess))
                            .tag(tag).memoryPolicy(MemoryPolicy.NO_CACHE,
                            MemoryPolicy
                                    .NO_STORE)
                            .resize(ScreenUtils.dpToPx(context, 140.0F),
                                    ScreenUtils.dpToPx(context, 80.0F))
                            .placeholder(R.mipmap.hcymo)
                            .error(R.mipmap.hcymo)
                            .into(holder.ivGuess);
                } else {
                    // Cancels any load still pending from this holder's earlier item so it cannot
                    // overwrite the fallback image.
                    Picasso.with(context).cancelRequest(holder.ivGuess);
                    holder.ivGuess.setImageResource(R.mipmap.hcymo);
                }
                holder.titleGuess.setText(guessVideoBean.getTitle());
                holder.descriptionGuess.setText(guessVideoBean.getDescription());
                // The click count is concatenated with the suffix; for example, a count of 12
                // shows as 12次播放.
                holder.timesPlayGuess.setText(guessVideoBean.getClickcount() + "次播放");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns RecyclerView's default of 0 for every position, so all rows share one view type
        // and one holder pool.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
