// Stand-in for MPAndroidChart 2.x (com.github.PhilJay, not served by any registry): the data of a line chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<DataSet<? extends Entry>> {
    public LineData(String[] xVals, List<ILineDataSet> dataSets) {
        super(xVals, ChartData.<DataSet<? extends Entry>>cast(dataSets));
    }
}
