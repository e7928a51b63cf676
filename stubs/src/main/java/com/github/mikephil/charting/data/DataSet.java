// Stand-in for MPAndroidChart 2.x (com.github.PhilJay, not served by any registry): a labelled list of entries with its colours and drawing options.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected List<T> mYVals;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private int highLightColor = Color.rgb(255, 187, 115);
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> yVals, String label) {
        mYVals = yVals != null ? yVals : new ArrayList<T>();
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getYVals() {
        return mYVals;
    }

    public int getEntryCount() {
        return mYVals.size();
    }

    public String getLabel() {
        return label;
    }

    /** The entry at the given x index, or null. */
    public T getEntryForXIndex(int xIndex) {
        // Only an exact match counts here; MPAndroidChart 2.x searches and returns the entry at
        // the closest x index instead of null.
        for (T e : mYVals) if (e.getXIndex() == xIndex) return e;
        return null;
    }

    public float getYMin() {
        float min = Float.NaN;
        for (T e : mYVals) if (!Float.isNaN(e.getVal()) && !(e.getVal() >= min)) min = e.getVal();
        return min;
    }

    public float getYMax() {
        float max = Float.NaN;
        for (T e : mYVals) if (!Float.isNaN(e.getVal()) && !(e.getVal() <= max)) max = e.getVal();
        return max;
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** The colour for the entry at position index; the colours repeat. */
    public int getColor(int index) {
        // An empty colour list gives black in this stub, where MPAndroidChart divides by the size
        // and throws.
        return colors.isEmpty() ? Color.BLACK : colors.get(index % colors.size());
    }

    public int getColor() {
        return getColor(0);
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }
}
