/*
 * Fills the platform two-line row from a Details record at each position, so no app layout is
 * needed. A row the list passes back is refilled in place.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.albefen.jiuducaijing.Class.Details;

import java.util.ArrayList;

/** Rows of the V1 wallet records: what and how much, then when and how it was paid. */
public class DetailsAdapter extends BaseAdapter {
    private final ArrayList<Details> arrayList;
    private final Context context;

    public DetailsAdapter(ArrayList<Details> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_2 supplies the views text1 and text2 that are filled below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The fields are joined by string concatenation, so a null field shows as the word null.
        Details details = arrayList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(details.getSpecialdes() + "  " + details.getRealprice());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(details.getCreatetime() + "  " + details.getPaymentby());
        return convertView;
    }
}
