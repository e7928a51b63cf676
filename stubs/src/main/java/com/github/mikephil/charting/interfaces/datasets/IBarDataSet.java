// Stand-in for MPAndroidChart 2.x (com.github.PhilJay, not served by any registry): a data set drawn as bars.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
    /** The share (0..1) of each bar's slot left empty. */
    float getBarSpace();
}
