/*
 * Shows financial-circle search results as rows of title, nickname and creation time, with the
 * search keyword passed to TextHighlighter for the title. Each row is inflated from
 * item_seek_circle and gets a holder carrying the click listener current at that moment; a tap
 * reports the holder's adapter position. setItems only swaps the list reference and does not
 * notify RecyclerView, so the caller must trigger a refresh.
 */
package com.albefen.jiuducaijing.SeekModule.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.bean.SeekFinancialCircleItem;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.TextHighlighter;

import java.util.ArrayList;

public class SeekCircleAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this empty list with the caller's list, used as is and not copied;
     * getItemCount calls size on it, so it must not be null.
     */
    private ArrayList<SeekFinancialCircleItem> items =  new ArrayList<>();
    private final Context context;
    /**
     * Fixed at construction; there is no setter, so a new keyword needs a new adapter.
     */
    private String keyword;
    SeekCircleItemClickListener itemClickListener;

    public SeekCircleAdapter(Context context,ArrayList<SeekFinancialCircleItem> items,String keyword) {
        this.items = items;
        this.context = context;
        this.keyword = keyword;
    }
    /**
     * Read only when a holder is created, so holders made before this call keep the earlier
     * listener, or none.
     */
    public void setItemClickListener(SeekCircleItemClickListener Listener){
        this.itemClickListener=Listener;
    }

    public void setItems(ArrayList<SeekFinancialCircleItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_seek_circle, parent, false);
        return new ViewHolder(view,itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder)holder,position);
    }

    public void bindItem(ViewHolder holder,int position) {
        SeekFinancialCircleItem item = items.get(position);
        holder.seekCircleTitle.setText(item.getFcnmesgtitle());
        holder.seekCircleName.setText(item.getNickname());
        holder.seekCircleTime.setText(item.getCreatetime());
        // Runs after the plain title is set, with the full title and the keyword.
        TextHighlighter.highlight(holder.seekCircleTitle,item.getFcnmesgtitle(),keyword);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.seek_circle_title)
        TextView seekCircleTitle;
        @BindView(R.id.seek_circle_time)
        TextView seekCircleTime;
        @BindView(R.id.seek_circle_name)
        TextView seekCircleName;

        private SeekCircleItemClickListener listener;

        public ViewHolder(View itemView, SeekCircleItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is removed
                // or awaiting layout, and that value is passed on.
                listener.onItemClick(v, this.getAdapterPosition());
            }
        }
    }
    public interface SeekCircleItemClickListener{
        void onItemClick(View v,int position);
    }

}
