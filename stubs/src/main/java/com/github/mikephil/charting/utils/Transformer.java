// Stand-in for MPAndroidChart 2.x (com.github.PhilJay, not served by any registry): maps (x index, value) pairs to pixels in the content rectangle and back.
package com.github.mikephil.charting.utils;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float xMin, deltaX = 1, yMin, deltaY = 1;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        this.deltaX = deltaX == 0 ? 1 : deltaX;
        this.deltaY = deltaY == 0 ? 1 : deltaY;
        yMin = yChartMin;
    }

    /** Turns pairs of (x index, value) into pixels, in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = mViewPortHandler.contentLeft() + (pts[i] - xMin) / deltaX * mViewPortHandler.contentWidth();
            pts[i + 1] = mViewPortHandler.contentBottom() - (pts[i + 1] - yMin) / deltaY * mViewPortHandler.contentHeight();
        }
    }

    /** Turns pairs of pixels into (x, value), in place. */
    public void pixelsToValue(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            float w = Math.max(1f, mViewPortHandler.contentWidth());
            float h = Math.max(1f, mViewPortHandler.contentHeight());
            pts[i] = xMin + (pts[i] - mViewPortHandler.contentLeft()) / w * deltaX;
            pts[i + 1] = yMin + (mViewPortHandler.contentBottom() - pts[i + 1]) / h * deltaY;
        }
    }

    /** The width in pixels of one x step. */
    public float getXStepPx() {
        return mViewPortHandler.contentWidth() / deltaX;
    }
}
