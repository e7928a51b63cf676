/*
 * Adapts a list of MessageItem for a ListView, using the platform two-line row layout: the first
 * line names the speaker and the second holds the text. The list is kept by reference, so the
 * caller must call notifyDataSetChanged after changing it.
 */
package com.albefen.jiuducaijing.Live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.albefen.jiuducaijing.Live.MessageItem;

import java.util.List;

/** The chat lines of a live room: who said it (and to whom), and what. */
public class MessageAdapter extends BaseAdapter {
    private final Context context;
    private final List<MessageItem> items;

    public MessageAdapter(Context context, List<MessageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when lines are inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. Every row comes from simple_list_item_2, so
        // text1 and text2 are always present.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        MessageItem item = items.get(position);
        String name = item.getNickname();
        if (item.getToNickname() != null) {
            // A line from A answering B shows "A @B"; a null speaker with an addressee shows "null
            // @B".
            name = name + " @" + item.getToNickname();
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(name);
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getMessage());
        return view;
    }
}
