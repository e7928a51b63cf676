// Stand-in for MPAndroidChart 2.x (com.github.PhilJay, not served by any registry): the base of every chart: its data, the content rectangle, the highlighted values, the
// selection listener, the description and the text shown while there is no data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Holds the chart's data, highlights and selection listener for the chart subclasses, which supply
 * notifyDataSetChanged and the offsets. In this stub drawMarkers has an empty body and draws
 * nothing, unlike MPAndroidChart, which draws the marker view at each highlighted value. This
 * class also has no onDraw, so the no-data text shows only where a subclass calls drawNoData,
 * while MPAndroidChart draws it itself when there is no data.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected ViewPortHandler mViewPortHandler;
    protected ChartAnimator mAnimator;
    protected Highlight[] mIndicesToHighlight;
    protected boolean mDrawMarkerViews = true;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Legend mLegend;
    protected String mDescription = "Description";
    protected String mNoDataText = "No chart data available.";
    protected float mExtraLeftOffset, mExtraRightOffset;
    protected Paint mInfoPaint;
    protected Paint mDescPaint;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Creates the chart's parts; subclasses may replace them after calling super. */
    protected void init() {
        mViewPortHandler = new ViewPortHandler();
        mAnimator = new ChartAnimator();
        mLegend = new Legend();
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        mDescPaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Recomputes ranges and offsets after the data changed, and redraws. */
    public abstract void notifyDataSetChanged();

    protected abstract void calculateOffsets();

    protected boolean isEmpty() {
        return mData == null || mData.getDataSetCount() == 0 || mData.getXValCount() == 0;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(String description) {
        mDescription = description == null ? "" : description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setExtraLeftOffset(float dp) {
        mExtraLeftOffset = Utils.convertDpToPixel(dp);
    }

    public void setExtraRightOffset(float dp) {
        mExtraRightOffset = Utils.convertDpToPixel(dp);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setDrawMarkerViews(boolean enabled) {
        mDrawMarkerViews = enabled;
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /** Highlights one value (null clears), without telling the selection listener. */
    public void highlightValue(Highlight highlight) {
        mIndicesToHighlight = highlight == null || mData == null || mData.getEntryForHighlight(highlight) == null
                ? null : new Highlight[]{highlight};
        invalidate();
    }

    /** Highlights a value as a touch does and tells the selection listener. */
    protected void highlightTouched(Highlight highlight) {
        Entry e = highlight == null || mData == null ? null : mData.getEntryForHighlight(highlight);
        mIndicesToHighlight = e == null ? null : new Highlight[]{highlight};
        if (mSelectionListener != null) {
            if (e == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, highlight.getDataSetIndex(), highlight);
        }
        invalidate();
    }

    /** Where a marker for the entry goes, in pixels. */
    protected abstract float[] getMarkerPosition(Entry e, Highlight highlight);

    /** Draws markers at the highlighted values; this base chart has none. */
    protected void drawMarkers(Canvas canvas) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        notifyDataSetChanged();
    }

    protected void drawNoData(Canvas canvas) {
        canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
    }

    protected void drawDescription(Canvas canvas) {
        if (mDescription.isEmpty()) return;
        canvas.drawText(mDescription, getWidth() - mViewPortHandler.offsetRight() - 10,
                getHeight() - mViewPortHandler.offsetBottom() - 10, mDescPaint);
    }
}
