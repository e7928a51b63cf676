// Stand-in for MPAndroidChart 2.x (com.github.PhilJay, not served by any registry): the x labels and the data sets of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected List<String> mXVals;
    protected List<T> mDataSets;

    /**
     * MPAndroidChart 2.x throws IllegalArgumentException when a data set has more entries than x
     * values; this stub checks nothing.
     */
    protected ChartData(String[] xVals, List<T> dataSets) {
        mXVals = xVals != null ? Arrays.asList(xVals) : new ArrayList<String>();
        mDataSets = dataSets != null ? dataSets : new ArrayList<T>();
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    /** The entry that a highlight points at, or null. */
    public Entry getEntryForHighlight(Highlight highlight) {
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXIndex(highlight.getXIndex());
    }

    /**
     * Recomputed on each call; MPAndroidChart returns values cached at build or notify time.
     */
    public float getYMin(YAxis.AxisDependency axis) {
        float min = Float.NaN;
        for (T set : mDataSets) {
            float v = set.getYMin();
            if (set.getAxisDependency() == axis && !Float.isNaN(v) && !(v >= min)) min = v;
        }
        return min;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        float max = Float.NaN;
        for (T set : mDataSets) {
            float v = set.getYMax();
            if (set.getAxisDependency() == axis && !Float.isNaN(v) && !(v <= max)) max = v;
        }
        return max;
    }

    @SuppressWarnings("unchecked")
    protected static <S> List<S> cast(List<?> sets) {
        List<S> out = new ArrayList<>();
        if (sets != null) for (Object s : sets) out.add((S) s);
        return out;
    }
}
