/*
 * Line chart that installs TimeXAxis and ValueYAxis with their renderers at init, and replaces
 * marker drawing. For every highlight it looks up a BarMarkerEntry at the highlight's x index and
 * draws the price, right-axis value and date markers from it. The three markers and the data
 * callback all come from setMarker, and until it is called no markers are drawn.
 */
package com.albefen.jiuducaijing.widget.divChat;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.albefen.jiuducaijing.widget.divChat.data.BarMarkerEntry;
import com.albefen.jiuducaijing.widget.divChat.data.ChartDataCallback;

/**
 * Minute price chart with time and value axes. At a highlighted minute it draws the price on the
 * left axis, the change percent on the right axis and the time under the chart, read from the
 * ChartDataCallback given to setMarker at the same x index.
 */
public class MyLineChart extends LineChart {
    private MyLeftMarkerView leftMarker;
    private MyRightMarkerView rightMarker;
    private MyBottomMarkerView bottomMarker;
    private ChartDataCallback markerData;

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMarker(MyLeftMarkerView leftMarker, MyRightMarkerView rightMarker, MyBottomMarkerView bottomMarker, ChartDataCallback markerData) {
        this.leftMarker = leftMarker;
        this.rightMarker = rightMarker;
        this.bottomMarker = bottomMarker;
        this.markerData = markerData;
    }

    @Override
    protected void init() {
        // The base init creates the view-port handler and transformers first; the axes and
        // renderers built here use them and replace the defaults. The x-axis renderer is given the
        // left transformer.
        super.init();
        mXAxis = new TimeXAxis();
        mAxisLeft = new ValueYAxis(YAxis.AxisDependency.LEFT);
        mAxisRendererLeft = new ValueYAxisRenderer(mViewPortHandler, (ValueYAxis) mAxisLeft, mLeftAxisTransformer);
        mXAxisRenderer = new TimeXAxisRenderer(mViewPortHandler, (TimeXAxis) mXAxis, mLeftAxisTransformer, this);
        mAxisRight = new ValueYAxis(YAxis.AxisDependency.RIGHT);
        mAxisRendererRight = new ValueYAxisRenderer(mViewPortHandler, (ValueYAxis) mAxisRight, mRightAxisTransformer);
    }

    @Override
    public ValueYAxis getAxisLeft() {
        // The cast holds because init installs a ValueYAxis.
        return (ValueYAxis) super.getAxisLeft();
    }

    @Override
    public TimeXAxis getXAxis() {
        return (TimeXAxis) super.getXAxis();
    }

    @Override
    public ValueYAxis getAxisRight() {
        return (ValueYAxis) super.getAxisRight();
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        // No markers are drawn when marker drawing is off, nothing is highlighted, or setMarker
        // has not supplied data.
        if (!mDrawMarkerViews || !valuesToHighlight() || markerData == null) return;
        for (Highlight highlight : mIndicesToHighlight) {
            int xIndex = highlight.getXIndex();
            Entry e = mData.getEntryForHighlight(highlight);
            // A highlight with no entry, or with an x index past the end of the callback's list,
            // is skipped.
            if (e == null || xIndex >= markerData.getDatas().size()) continue;
            BarMarkerEntry value = markerData.getDatas().get(xIndex);
            float[] pos = getMarkerPosition(e, highlight);
            if (leftMarker != null) {
                // The left marker goes at the content's left edge, and drawMarker centres it on
                // the entry's y.
                leftMarker.setData(value.price);
                drawMarker(canvas, leftMarker, e, highlight, mViewPortHandler.contentLeft(), pos[1]);
            }
            if (rightMarker != null) {
                // The right marker goes at the content's right edge; its own negative x offset
                // shifts it left so that it ends there.
                rightMarker.setData(value.rightValue);
                drawMarker(canvas, rightMarker, e, highlight, mViewPortHandler.contentRight(), pos[1]);
            }
            if (bottomMarker != null) {
                bottomMarker.setData(value.date);
                bottomMarker.refreshContent(e, highlight);
                // setData and refreshContent must come before measuring, because the text decides
                // the marker's size.
                measure(bottomMarker);
                // The marker is centred on the entry's x but kept inside the content. With content
                // from 10 to 500 and an 80 px marker, x 480 gives 420 and x 20 gives 10.
                float x = Math.max(mViewPortHandler.contentLeft(), Math.min(mViewPortHandler.contentRight() - bottomMarker.getWidth(),
                        pos[0] - bottomMarker.getWidth() / 2));
                bottomMarker.draw(canvas, x, mViewPortHandler.contentBottom());
            }
        }
    }

    /** Draws a marker at x, vertically centred on y. */
    private void drawMarker(Canvas canvas, com.github.mikephil.charting.components.MarkerView marker, Entry e, Highlight highlight, float x, float y) {
        marker.refreshContent(e, highlight);
        measure(marker);
        marker.draw(canvas, x, y - marker.getHeight() / 2);
    }

    private void measure(com.github.mikephil.charting.components.MarkerView marker) {
        // Unspecified specs let the marker take its wrapped size; the layout call makes getWidth
        // and getHeight return those values, which the positioning above reads.
        marker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
    }
}
