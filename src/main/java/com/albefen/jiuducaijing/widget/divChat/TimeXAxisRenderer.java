/*
 * XAxisRenderer that draws labels and grid lines only at the x slots keyed in the TimeXAxis's
 * SparseArray, not at regular intervals.
 */
package com.albefen.jiuducaijing.widget.divChat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a TimeXAxis: a grid line and a label at each labelled minute slot. The first label is
 * aligned to the left edge and the last to the right edge, so both stay inside the chart.
 */
public class TimeXAxisRenderer extends XAxisRenderer {
    private final TimeXAxis mTimeAxis;

    public TimeXAxisRenderer(ViewPortHandler viewPortHandler, TimeXAxis xAxis, Transformer trans, BarLineChartBase chart) {
        super(viewPortHandler, xAxis, trans);
        mTimeAxis = xAxis;
    }

    @Override
    protected void drawLabels(Canvas c, float y) {
        SparseArray<String> labels = mTimeAxis.getXLabels();
        // SparseArray yields entries in ascending key order, so i == 0 is the earliest slot; a
        // single label is left-aligned because that test comes first.
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.valueAt(i);
            if (label == null) continue;
            mAxisLabelPaint.setTextAlign(i == 0 ? Paint.Align.LEFT : i == labels.size() - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
            float x = xPixel(labels.keyAt(i));
            // The anchor is clamped to the content edges, so with left and right alignment the end
            // labels stay inside the chart.
            x = Math.max(mViewPortHandler.contentLeft(), Math.min(mViewPortHandler.contentRight(), x));
            c.drawText(label, x, y, mAxisLabelPaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) return;
        // Colour and dash effect are set again from the axis on each render.
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        SparseArray<String> labels = mTimeAxis.getXLabels();
        // A line is drawn at every keyed slot, including slots whose label is null.
        for (int i = 0; i < labels.size(); i++) {
            float x = xPixel(labels.keyAt(i));
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
        }
    }
}
