// Stand-in for MPAndroidChart 2.x (com.github.PhilJay, not served by any registry): a y axis on the left or right: its range (from the data or set), the label values and their text.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Works out the axis range and the label values in calculate, and the label text in
 * getFormattedLabel. calculate always spaces the labels evenly from minimum to maximum, whether or
 * not force is set, unlike MPAndroidChart, which picks rounded steps unless labels are forced. The
 * label position set here is only stored and has no effect in this stub.
 */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    public float mAxisMinimum, mAxisMaximum;
    /** The values that get a label. */
    public float[] mEntries = new float[0];
    private final AxisDependency dependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean startAtZero = true;
    private boolean showOnlyMinMax;
    private float customMin = Float.NaN, customMax = Float.NaN;
    private YAxisValueFormatter formatter;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public void setShowOnlyMinMax(boolean enabled) {
        showOnlyMinMax = enabled;
    }

    public void setAxisMinValue(float min) {
        customMin = min;
    }

    public void setAxisMaxValue(float max) {
        customMax = max;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public YAxisValueFormatter getValueFormatter() {
        return formatter;
    }

    /** Sets the range from the data's min and max (or the set bounds) and the label values. */
    public void calculate(float dataMin, float dataMax) {
        if (Float.isNaN(dataMin) || Float.isNaN(dataMax)) {
            dataMin = 0;
            dataMax = 1;
        }
        float min = dataMin, max = dataMax;
        if (startAtZero) {
            min = Math.min(0, min);
            max = Math.max(0, max);
        }
        float space = Math.abs(max - min) * 0.1f;
        if (space == 0) space = Math.max(1f, Math.abs(max) * 0.1f);
        mAxisMinimum = !Float.isNaN(customMin) ? customMin : (startAtZero && min == 0 ? 0 : min - space);
        mAxisMaximum = !Float.isNaN(customMax) ? customMax : max + space;
        if (mAxisMaximum == mAxisMinimum) mAxisMaximum = mAxisMinimum + 1;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
        if (showOnlyMinMax) {
            mEntries = new float[]{mAxisMinimum, mAxisMaximum};
            return;
        }
        int n = labelCount;
        mEntries = new float[n];
        for (int i = 0; i < n; i++) mEntries[i] = mAxisMinimum + mAxisRange * i / (n - 1);
    }

    /** The label text of mEntries[index]. */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) return "";
        float v = mEntries[index];
        if (formatter != null) return formatter.getFormattedValue(v, this);
        return new DecimalFormat(mAxisRange < 10 ? "#0.00" : "#0").format(v);
    }
}
