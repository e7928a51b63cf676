// Stand-in for MPAndroidChart 2.x (com.github.PhilJay, not served by any registry): a selected x index of a data set, with the touch height and its value on the left axis when made by a touch.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final int xIndex;
    private final int dataSetIndex;
    private final float touchY;
    private final float touchYValue;

    public Highlight(int xIndex, int dataSetIndex) {
        this(xIndex, dataSetIndex, Float.NaN, Float.NaN);
    }

    public Highlight(int xIndex, int dataSetIndex, float touchY, float touchYValue) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
        this.touchY = touchY;
        this.touchYValue = touchYValue;
    }

    public int getXIndex() {
        return xIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public float getTouchY() {
        return touchY;
    }

    public float getTouchYValue() {
        return touchYValue;
    }
}
