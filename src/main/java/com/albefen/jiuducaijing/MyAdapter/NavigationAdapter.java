package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The home category names, one a cell (Navigation_layoutActivity). */
public class NavigationAdapter extends ArrayAdapter<String> {
    public NavigationAdapter(List<String> names, Context context) {
        super(context, android.R.layout.simple_list_item_1, names);
    }
}
