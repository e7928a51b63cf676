/*
 * Marker that prints a stored value in a 10 sp text view. setData stores the value and
 * refreshContent writes it, so setData must come first, as MyLineChart does.
 */
package com.albefen.jiuducaijing.widget.divChat;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.albefen.jiuducaijing.R;

import java.text.DecimalFormat;

/**
 * Marker on the left axis showing the value passed to setData with two decimals (12.345 → "12.35").
 */
public class MyLeftMarkerView extends MarkerView {
    private final TextView textView;
    /**
     * The pattern keeps at least one integer digit and rounds to two decimals, so 0.5 becomes
     * "0.50".
     */
    private final DecimalFormat format = new DecimalFormat("#0.00");
    private float value;

    public MyLeftMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        textView = (TextView) findViewById(R.id.marker_tv);
        textView.setTextSize(10);
    }

    public void setData(float value) {
        this.value = value;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        textView.setText(format.format(value));
    }

    @Override
    public int getXOffset(float xpos) {
        // Zero offsets put the marker's top-left corner at the given point.
        return 0;
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }
}
