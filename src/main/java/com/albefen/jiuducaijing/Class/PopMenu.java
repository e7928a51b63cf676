/*
 * Builds a fresh list and popup on each show; items added beforehand become its rows, and a tap
 * closes the popup before reporting the chosen Item and its position to the listener.
 */
package com.albefen.jiuducaijing.Class;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

/** A drop-down menu of labelled items; a tap tells the listener which item was chosen. */
public class PopMenu {
    private final Context context;
    /**
     * Row order matches list order, so a tapped position indexes straight back into this list.
     */
    private final ArrayList<Item> items = new ArrayList<>();
    /**
     * May stay null; taps then only close the popup.
     */
    private OnItemSelectedListener listener;

    public PopMenu(Context context) {
        this.context = context;
    }

    public void addItem(String text, int id) {
        items.add(new Item(text, id));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void showAsDropDown(View anchor) {
        ListView list = new ListView(context);
        // ArrayAdapter shows each Item through its toString, which is why Item returns its text.
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        // The last argument makes the popup focusable.
        final PopupWindow window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses first, so the listener acts with the popup already closing.
                window.dismiss();
                if (listener != null) {
                    // Example: with items "A" then "B", tapping the second row passes "B", its id
                    // and position 1.
                    listener.selected(view, items.get(position), position);
                }
            }
        });
        window.showAsDropDown(anchor);
    }

    /**
     * Both fields are final, so an item cannot change after it is added; id is handed back to the
     * listener to tell items apart.
     */
    public static class Item {
        public final String text;
        public final int id;

        public Item(String text, int id) {
            this.text = text;
            this.id = id;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public interface OnItemSelectedListener {
        void selected(View view, Item item, int position);
    }
}
