// Stand-in for MPAndroidChart 2.x (com.github.PhilJay, not served by any registry): the data of a bar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Collections;

public class BarData extends ChartData<DataSet<? extends Entry>> {
    public BarData(String[] xVals, IBarDataSet dataSet) {
        super(xVals, ChartData.<DataSet<? extends Entry>>cast(Collections.singletonList(dataSet)));
    }
}
