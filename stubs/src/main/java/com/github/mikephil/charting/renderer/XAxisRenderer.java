// Stand-in for MPAndroidChart 2.x (com.github.PhilJay, not served by any registry): draws the x axis line, its vertical grid lines and labels at their x index.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x axis labels, vertical grid lines and axis line against the ViewPortHandler's content
 * box, mapping each x index to a pixel through the Transformer. With BOTH_SIDED this stub draws
 * the labels and the axis line only at the bottom, unlike MPAndroidChart, which draws them at both
 * top and bottom.
 */
public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint();
    protected final Paint mAxisLinePaint = new Paint();

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The x pixel of an x index. */
    protected float xPixel(int index) {
        float[] pt = {index, 0};
        mTrans.pointValuesToPixel(pt);
        return pt[0];
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        XAxis.XAxisPosition p = mXAxis.getPosition();
        float y = p == XAxis.XAxisPosition.TOP ? mViewPortHandler.contentTop() - 4
                : p == XAxis.XAxisPosition.TOP_INSIDE ? mViewPortHandler.contentTop() + mXAxis.getTextSize() + 4
                : p == XAxis.XAxisPosition.BOTTOM_INSIDE ? mViewPortHandler.contentBottom() - 4
                : mViewPortHandler.contentBottom() + mXAxis.getTextSize() + 4;
        drawLabels(c, y);
    }

    protected void drawLabels(Canvas c, float y) {
        int step = Math.max(1, mXAxis.mAxisLabelModulus);
        for (int i = 0; i < mXAxis.getValues().size(); i += step) {
            String label = mXAxis.getValues().get(i);
            if (label != null) c.drawText(label, xPixel(i), y, mAxisLabelPaint);
        }
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) return;
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        int step = Math.max(1, mXAxis.mAxisLabelModulus);
        for (int i = 0; i < mXAxis.getValues().size(); i += step) {
            float x = xPixel(i);
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) return;
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        float y = top ? mViewPortHandler.contentTop() : mViewPortHandler.contentBottom();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }
}
