/*
 * Shows each string in a platform one-line row through ArrayAdapter, which also reuses rows.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** Rows of past search terms (SearchBoxActivity). */
public class SearchAdapter extends ArrayAdapter<String> {
    public SearchAdapter(Context context, List<String> terms) {
        super(context, android.R.layout.simple_list_item_1, terms);
    }
}
