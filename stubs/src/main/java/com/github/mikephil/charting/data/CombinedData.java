// Stand-in for MPAndroidChart 2.x (com.github.PhilJay, not served by any registry): the data of a combined chart: its line and bar data sets drawn together.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    public CombinedData(String[] xVals) {
        super(xVals, new ArrayList<DataSet<? extends Entry>>());
    }

    public void setData(LineData data) {
        mDataSets.addAll(data.getDataSets());
    }

    public void setData(BarData data) {
        mDataSets.addAll(data.getDataSets());
    }
}
