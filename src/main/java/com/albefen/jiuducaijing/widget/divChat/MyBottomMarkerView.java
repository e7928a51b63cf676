/*
 * Marker label that shows a caller-supplied string: setData stores the text, and refreshContent
 * copies it into the 10sp TextView while ignoring the entry and highlight.
 */
package com.albefen.jiuducaijing.widget.divChat;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.albefen.jiuducaijing.R;

public class MyBottomMarkerView extends MarkerView {
    private TextView textView;
    private String text;
    
    public MyBottomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        textView = (TextView)findViewById(R.id.marker_tv);
        textView.setTextSize(10);
    }
    
    public void setData(String text) {
        this.text = text;
    }
    
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        textView.setText(text);
    }
    
    /**
     * Zero offsets make the point passed to draw the marker's top-left corner, so callers do their
     * own centring.
     */
    @Override
    public int getXOffset(float xpos) {
        return 0;
    }
    
    @Override
    public int getYOffset(float ypos) {
        return 0;
    }
}
