/*
 * A combined chart that draws up to three custom markers per highlight: a horizontal line marker
 * and a left value marker at the touch height, and a bottom label under the entry's x position.
 * The setMarkers overloads choose which markers exist, and drawMarkers skips any that are null.
 * Each highlight is first filtered by x range, animation progress, entry match and viewport
 * bounds.
 */
package com.albefen.jiuducaijing.widget.divChat;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.albefen.jiuducaijing.widget.divChat.data.ChartDataCallback;

public class MyCombinedChart extends CombinedChart {
    private MyLeftMarkerView leftMarker;
    private MyHMarkerView hMarker;
    private ChartDataCallback markerData;
    private MyBottomMarkerView bottomMarker;
    
    public MyCombinedChart(Context context) {
        super(context);
    }
    
    public MyCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public MyCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * Each overload sets only the markers it takes and leaves the others from an earlier call in
     * place; the four-argument overload sets all three.
     */
    public void setMarkers(MyLeftMarkerView leftMarker, MyHMarkerView hMarker, ChartDataCallback markerData) {
        this.leftMarker = leftMarker;
        this.hMarker = hMarker;
        this.markerData = markerData;
    }
    
    public void setMarkers(MyLeftMarkerView leftMarker, MyBottomMarkerView bottomMarker, ChartDataCallback markerData) {
        this.leftMarker = leftMarker;
        this.bottomMarker = bottomMarker;
        this.markerData = markerData;
    }
    
    public void setMarkers(MyLeftMarkerView leftMarker, MyBottomMarkerView bottomMarker, MyHMarkerView hMarker, ChartDataCallback markerData) {
        this.leftMarker = leftMarker;
        this.bottomMarker = bottomMarker;
        this.hMarker = hMarker;
        this.markerData = markerData;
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
                
                // With mAxisRange 20 and animation phase 0.25, only indices up to 5 pass; index 6
                // is skipped until the animation advances.
                if (xIndex > bardata_values_count
                        || xIndex > bardata_values_count * mAnimator.getPhaseX()) {
                    continue;
                }
                
                Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);
                
                if (e == null
                        || e.getXIndex() != mIndicesToHighlight[i].getXIndex()) {
                    continue;
                }
                
                // Only pos[0] is used below, to centre the bottom marker, but both coordinates
                // must lie inside the content area.
                float[] pos = getMarkerPosition(e, highlight);
                
                // 验证范围
                if (!mViewPortHandler.isInBounds(pos[0], pos[1])) {
                    continue;
                }
                
                // 画横轴x轴marker
                if (hMarker != null) {
                    // Markers draw in the order horizontal, left, bottom, so the left label paints
                    // over the line where they overlap.
                    hMarker.refreshContent(e, mIndicesToHighlight[i]);
                    // The line marker is laid out as wide as the content area so it spans the
                    // chart, then drawn from the left edge centred on the finger's y.
                    int hMarkerTvWidth = (int) mViewPortHandler.contentWidth();
                    hMarker.setTvWidth(hMarkerTvWidth);
                    hMarker.measure(
                            MeasureSpec.makeMeasureSpec(0,
                                    MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0,
                                    MeasureSpec.UNSPECIFIED));
                    hMarker.layout(0, 0, hMarkerTvWidth, hMarker.getMeasuredHeight());
                    
                    // draw on canvas
                    hMarker.draw(canvas, mViewPortHandler.contentLeft(),
                            mIndicesToHighlight[i].getTouchY() - hMarker.getHeight() / 2);
                }
                
                // 画左轴y轴marker
                if (leftMarker != null) {
                    // Shows the y value under the touch point rather than the entry's value, so
                    // the left label follows the finger.
                    float yValue = mIndicesToHighlight[i].getTouchYValue();
                    leftMarker.setData(yValue);
                    leftMarker.refreshContent(e, mIndicesToHighlight[i]);
                    
                    leftMarker.measure(
                            MeasureSpec.makeMeasureSpec(0,
                                    MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0,
                                    MeasureSpec.UNSPECIFIED));
                    leftMarker.layout(0, 0, leftMarker.getMeasuredWidth(),
                                      leftMarker.getMeasuredHeight());
                    
                    leftMarker.draw(canvas, mViewPortHandler.contentLeft(),
                            mIndicesToHighlight[i].getTouchY() - leftMarker.getHeight() / 2);
                }
                
                // 画底部X轴marker
                if (bottomMarker != null) {
                    // The date comes from the callback's line entries at the highlighted x index,
                    // so that list must cover every x index that can be highlighted.
                    String dateValue = markerData.getLineEntries().get(mIndicesToHighlight[i].getXIndex()).date;
                    bottomMarker.setData(dateValue);
                    bottomMarker.refreshContent(e, mIndicesToHighlight[i]);
                    
                    bottomMarker.measure(
                            MeasureSpec.makeMeasureSpec(0,
                                    MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0,
                                    MeasureSpec.UNSPECIFIED));
                    bottomMarker.layout(0, 0, bottomMarker.getMeasuredWidth(),
                                        bottomMarker.getMeasuredHeight());
                    
                    // Centred horizontally on the entry's x, with its top at the bottom of the
                    // content area.
                    bottomMarker.draw(canvas,
                                      pos[0] - bottomMarker.getWidth() / 2,
                                      mViewPortHandler.contentBottom());
                }
            }
        }
    }
    
}
