/*
 * Marker view whose R.id.marker_tv child is sized by setTvWidth and drawn with no offset, so its
 * top-left corner sits at the point given to draw; the highlighted entry does not change its
 * content.
 */
package com.albefen.jiuducaijing.widget.divChat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.albefen.jiuducaijing.R;

/**
 * Horizontal marker across the chart at the touched height; setTvWidth gives its width.
 */
public class MyHMarkerView extends MarkerView {
    private final View lineView;

    public MyHMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        lineView = findViewById(R.id.marker_tv);
    }

    public void setTvWidth(int width) {
        // Changes only the width in the child's existing layout params; the new width takes effect
        // at the next measure.
        ViewGroup.LayoutParams params = lineView.getLayoutParams();
        params.width = width;
        lineView.setLayoutParams(params);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
    }

    @Override
    public int getXOffset(float xpos) {
        return 0;
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }
}
