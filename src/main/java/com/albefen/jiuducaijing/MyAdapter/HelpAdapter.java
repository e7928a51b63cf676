/*
 * Puts the theme of each HelpList entry into a platform one-line row, refilling rows the list
 * passes back instead of inflating new ones.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.albefen.jiuducaijing.Class.HelpList;

import java.util.ArrayList;

/** Rows of the V1 help list: one theme each. */
public class HelpAdapter extends BaseAdapter {
    private final ArrayList<HelpList> arrayList;
    private final Context context;

    public HelpAdapter(ArrayList<HelpList> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows, so getView is never reached.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_1 holds a single TextView with the id text1, which is filled below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(arrayList.get(position).getTheme());
        return convertView;
    }
}
