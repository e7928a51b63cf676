/*
 * Displays Highight entries as item_highight rows with a title, time, click count and thumbnail.
 * Unlike the ButterKnife-based adapters, the holder looks up its four views with findViewById in
 * its constructor, and onBindViewHolder only fills them. Clicks go to the listener handed over in
 * onCreateViewHolder, with the adapter position used as the index into highights.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.albefen.jiuducaijing.Bean.Highight;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HighightAdapter extends RecyclerView.Adapter<HighightAdapter.ViewHolder> {
    private ArrayList<Highight> highights;
    /**
     * Taken by each holder when it is created; calling setListener later does not reach holders
     * that already exist.
     */
    HighightItemListener listener;
    Context context;

    public HighightAdapter(ArrayList<Highight> highights,Context context) {
        this.highights = highights;
        this.context = context;
        LogUtils.logDebug("msgs","abc");
    }

    /**
     * Swaps the backing list without notifying the RecyclerView.
     */
    public void setHighights(ArrayList<Highight> highights) {
        this.highights = highights;
    }

    public interface HighightItemListener{
        void onItemClick(View view,int position);
    }


    public void setListener(HighightItemListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private HighightItemListener listener;
        TextView timeView;
        TextView titleView;
        TextView clickCountView;
        ImageView imageView;
        public ViewHolder(View view,HighightItemListener listener){
            super(view);
            this.listener = listener;
            // Lookups happen once per holder rather than on every bind, so recycled rows reuse
            // these references.
            titleView = (TextView) view.findViewById(R.id.highight_title);
            timeView = (TextView) view.findViewById(R.id.highight_time);
            clickCountView = (TextView) view.findViewById(R.id.highight_clickcount);
            imageView = (ImageView) view.findViewById(R.id.highight_img);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null){
                // The position is read at click time, so it reflects where the row sits now.
                listener.onItemClick(view , getAdapterPosition());
            }

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_highight,parent,false),listener);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Highight highight = highights.get(position);
        holder.clickCountView.setText(highight.getClickcount());
        holder.timeView.setText(highight.getCreatetime());
        holder.titleView.setText(highight.getTitle());
        if (highight.getThumb() != null && !"".equals(highight.getThumb())){
            // The thumbnail is requested at 160 by 90 dp, a 16:9 box, with Picasso's default
            // bitmap config because no config is set.
            Picasso.with(context)
                    .load(highight.getThumb())
                    .resize(ScreenUtils.dpToPx(context,160f),ScreenUtils.dpToPx(context,90f))
                    .into(holder.imageView);
        }
        LogUtils.logDebug("msgs",highight.getClickcount()+"|"+highight.getCreatetime());
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, with no extra rows.
        return highights.size();
    }
}
