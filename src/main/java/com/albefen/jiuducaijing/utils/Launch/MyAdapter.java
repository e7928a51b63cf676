package com.albefen.jiuducaijing.utils.Launch;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.albefen.jiuducaijing.Bean.LaunchReminder;
import com.albefen.jiuducaijing.R;

import java.util.ArrayList;

/**
 * Live-start reminder rows for ItemRemoveRecyclerView: title, time, text, a read marker greyed once
 * read, and the delete button revealed by a swipe.
 */
public class MyAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    private final Context context;
    private ArrayList<LaunchReminder> reminders;

    public MyAdapter(Context context, ArrayList<LaunchReminder> reminders) {
        this.context = context;
        this.reminders = reminders;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_launch_reminder, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        LaunchReminder reminder = reminders.get(position);
        // The row fills the screen width, so the delete button sits just off screen until swiped.
        holder.recycleView.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels;
        holder.contentLayout.scrollTo(0, 0);
        holder.titleView.setText(reminder.getMsg_title());
        holder.timeView.setText(reminder.getDate());
        holder.contentText.setText(reminder.getMsg_content());
        holder.recycleTextView.setTextColor("0".equals(reminder.getReadstatus()) ? Color.RED : Color.parseColor("#eeeeee"));
    }

    @Override
    public int getItemCount() {
        return reminders == null ? 0 : reminders.size();
    }

    public int getCount() {
        return getItemCount();
    }

    public void setReminders(ArrayList<LaunchReminder> reminders) {
        this.reminders = reminders;
    }

    /** Rows from start (the old size) up to end (the new size) were appended. */
    public void notifyRangeInserted(int start, int end) {
        notifyItemRangeInserted(start, end - start);
    }

    public void removeItem(int position) {
        reminders.remove(position);
        notifyItemRemoved(position);
    }
}
