/*
 * Lists search history strings in a RecyclerView and adds one trailing row with its own layout
 * after them. getItemCount reports the strings plus one, getItemViewType gives type 0 to the
 * position equal to the list size, and onCreateViewHolder picks the layout from that type. Both
 * holder kinds pass clicks, with their position, to the listener they received when created.
 * setOnItemClickListener therefore has to run before holders are made for them to report clicks.
 */
package com.albefen.jiuducaijing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.R;

import java.util.ArrayList;

/**
 * 搜索历史记录适配器
 */

public class SeekHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list reference, so changes the
     * caller later makes to that list are what the adapter shows once notified.
     */
    private ArrayList<String> items = new ArrayList<>();
    private final Context context;
    OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * 点击事件的方法
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public SeekHistoryAdapter(Context context, ArrayList<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // With three strings, positions 0 to 2 are type 1 and position 3 is type 0; with an empty
        // list the only row, position 0, is type 0.
        if (position == items.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new EmptiedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_seek_emptied_history, parent, false), listener);
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_seek_history, parent, false), listener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type-0 row has nothing from items to bind, and items.get would be out of range at
        // that position.
        if (getItemViewType(position) != 0) {
            ((ViewHolder) holder).seekHistoryContext.setText(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.seek_history_context)
        TextView seekHistoryContext;
        private OnItemClickListener listener;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // For the trailing row pos equals the list size, which lets the listener tell it
                // apart from a history entry.
                listener.onItemClick(view, getPosition());
            }
        }
    }


    public class EmptiedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.emptied_history)
        TextView emptiedHistory;
        private OnItemClickListener listener;

        public EmptiedViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(view, getPosition());
            }
        }
    }
}
