/*
 * A bar chart that swaps in custom time and value axes and draws a left-axis marker for each
 * highlighted bar. init replaces the library's axes and renderers, and calcModulus forces every X
 * label to be drawn. drawMarkers filters each highlight by animation progress, entry match and
 * viewport, then reads the marker value from the ChartDataCallback at the highlight's x index.
 * setMarkers must run before markers are drawn, because leftMarker and markerData are used without
 * null checks.
 */
package com.albefen.jiuducaijing.widget.divChat;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.albefen.jiuducaijing.widget.divChat.data.BarMarkerEntry;
import com.albefen.jiuducaijing.widget.divChat.data.ChartDataCallback;

public class MyBarChart extends BarChart {
    private MyLeftMarkerView leftMarker;
    private ChartDataCallback markerData;
    
    public MyBarChart(Context context) {
        super(context);
    }
    
    public MyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public MyBarChart(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setMarkers(MyLeftMarkerView leftMarker, MyRightMarkerView rightMarker, MyBottomMarkerView bottomMarker, ChartDataCallback markerData) {
        this.leftMarker = leftMarker;
        this.markerData = markerData;
    }
    
    @Override
    protected void init() {
        super.init();
        // Runs after super.init so these replace the default axes and renderers; the X renderer is
        // built with the left-axis transformer, so X positions map through the left axis.
        mXAxis = new TimeXAxis();
        
        mAxisLeft = new ValueYAxis(YAxis.AxisDependency.LEFT);
        mAxisRendererLeft = new ValueYAxisRenderer(mViewPortHandler, (ValueYAxis) mAxisLeft, mLeftAxisTransformer);
        
        mXAxisRenderer = new TimeXAxisRenderer(mViewPortHandler, (TimeXAxis) mXAxis, mLeftAxisTransformer, this);
        
        mAxisRight = new ValueYAxis(YAxis.AxisDependency.RIGHT);
        mAxisRendererRight = new ValueYAxisRenderer(mViewPortHandler, (ValueYAxis) mAxisRight, mRightAxisTransformer);
    }
    
    @Override
    protected void calcModulus() {
        // A modulus of 1 labels every x index instead of letting the library skip labels to avoid
        // overlap.
        mXAxis.mAxisLabelModulus = 1;
    }
    
    @Override
    public ValueYAxis getAxisLeft() {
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
    
    public void setHighlightValue(Highlight highlight) {
        // Replaces any current highlights with this single one; it does not redraw the chart by
        // itself.
        mIndicesToHighlight = new Highlight[]{highlight};
    }
    
    @Override
    protected void drawMarkers(Canvas canvas) {
        // only when marker drawing is enabled and values are highlighted
        if (mDrawMarkerViews && valuesToHighlight()) {
            for (int i = 0; i < mIndicesToHighlight.length; i++) {
                
                Highlight highlight = mIndicesToHighlight[i];
                
                int xIndex = mIndicesToHighlight[i].getXIndex(); // get the
                // x-position
                int dataSetIndex = mIndicesToHighlight[i].getDataSetIndex();
                
                float bardata_values_count = 0;
                if (mXAxis != null) {
                    // 图表X轴刻度总数
                    bardata_values_count = mXAxis.mAxisRange;
                } else {
                    bardata_values_count = (mData == null ? 0 : mData
                            .getXValCount()) - 1;
                }
                
                // Skips highlights past the axis range or not yet revealed by the X animation:
                // with range 10 and phase 0.5, index 6 exceeds 5 and is skipped.
                if (xIndex > bardata_values_count
                        || xIndex > bardata_values_count * mAnimator.getPhaseX()) {
                    continue;
                }
                
                Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);
                
                // The highlight must resolve to an entry at the same x index.
                if (e == null
                        || e.getXIndex() != mIndicesToHighlight[i].getXIndex()) {
                    continue;
                }
                
                float[] pos = getMarkerPosition(e, highlight);
                
                // 验证范围
                if (!mViewPortHandler.isInBounds(pos[0], pos[1])) {
                    continue;
                }
                
                // Values come from the callback's bar entries, not from the chart Entry, so that
                // list needs an element at every highlighted x index.
                float leftValue = markerData.getBarEntries().get(mIndicesToHighlight[i].getXIndex()).leftValue;
                float rightValue = markerData.getBarEntries().get(mIndicesToHighlight[i].getXIndex()).rightValue;
                String dateValue = markerData.getBarEntries().get(mIndicesToHighlight[i].getXIndex()).date;
                
                // 画y左轴marker
                leftMarker.setData(leftValue);
                leftMarker.refreshContent(e, mIndicesToHighlight[i]);
                
                // Unspecified measure specs let the marker size itself to its content before
                // layout fixes its bounds for drawing.
                leftMarker.measure(
                        MeasureSpec.makeMeasureSpec(0,
                                MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0,
                                MeasureSpec.UNSPECIFIED));
                leftMarker.layout(0, 0, leftMarker.getMeasuredWidth(),
                        leftMarker.getMeasuredHeight());
                
                // Pinned to the content's left edge and centred vertically on the bar's marker
                // position.
                leftMarker.draw(canvas, mViewPortHandler.contentLeft(),
                        pos[1] - leftMarker.getHeight() / 2);
            }
        }
    }
}
