// Stand-in for MPAndroidChart 2.x (com.github.PhilJay, not served by any registry): a data set drawn as a line.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
    float getCircleRadius();

    boolean isDrawFilledEnabled();
}
