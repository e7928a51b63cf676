package com.albefen.jiuducaijing.widget.divChat;

import android.util.SparseArray;

import com.github.mikephil.charting.components.XAxis;

/**
 * X axis of the minute charts: its labels sit at given minute slots (e.g. 0 → "09:30") instead of
 * at every x value.
 */
public class TimeXAxis extends XAxis {
    private SparseArray<String> labels = new SparseArray<>();

    public void setXLabels(SparseArray<String> labels) {
        this.labels = labels;
    }

    public SparseArray<String> getXLabels() {
        return labels;
    }
}
