// Stand-in for MPAndroidChart 2.x (com.github.PhilJay, not served by any registry): a chart with an x axis and left and right y axes, drawing line and bar data sets, grid, limit
// lines and borders; a tap highlights the nearest x index (a second tap clears it), and a drag
// moves an existing highlight.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Keeps a left and a right y axis, each with its own transformer. notifyDataSetChanged fills the
 * axes from the data, where a side without values takes the other side's range, then sizes the
 * offsets and matrices. onDraw recomputes offsets, matrices and the label skip on every frame,
 * then paints in layers: grid, data clipped to the content rect, limit lines, axis lines, labels,
 * highlights, description, border and markers. Bar data widens the x range by half a slot on each
 * side so that each bar sits centred on its index.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected XAxis mXAxis;
    protected YAxis mAxisLeft, mAxisRight;
    protected Transformer mLeftAxisTransformer, mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected YAxisRenderer mAxisRendererLeft, mAxisRendererRight;
    protected boolean mScaleEnabled;
    protected boolean mDrawBorders;
    protected boolean mCustomViewPortEnabled;
    protected Paint mBorderPaint, mRenderPaint, mHighlightPaint, mValuePaint;
    private float downX, downY;
    private boolean moved;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mScaleEnabled = true;
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint = new Paint();
        mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Zooming is not offered by this stand-in; the flag is kept. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderWidth(float dp) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dp));
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    /** Fixes the offsets (in pixels) around the content instead of computing them. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortEnabled = true;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        prepareTransformers();
        invalidate();
    }

    protected boolean hasBars() {
        if (mData != null) for (DataSet<? extends Entry> set : mData.getDataSets()) if (set instanceof BarDataSet) return true;
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (isEmpty()) {
            invalidate();
            return;
        }
        calcMinMax();
        calculateOffsets();
        prepareTransformers();
        invalidate();
    }

    protected void calcMinMax() {
        mXAxis.setValues(mData.getXVals());
        mXAxis.mAxisRange = Math.max(0, mData.getXValCount() - 1);
        float lMin = mData.getYMin(YAxis.AxisDependency.LEFT), lMax = mData.getYMax(YAxis.AxisDependency.LEFT);
        float rMin = mData.getYMin(YAxis.AxisDependency.RIGHT), rMax = mData.getYMax(YAxis.AxisDependency.RIGHT);
        mAxisRendererLeft.computeAxis(Float.isNaN(lMin) ? rMin : lMin, Float.isNaN(lMax) ? rMax : lMax);
        mAxisRendererRight.computeAxis(Float.isNaN(rMin) ? lMin : rMin, Float.isNaN(rMax) ? lMax : rMax);
    }

    /** Sets how many x labels are skipped so that they do not overlap. */
    protected void calcModulus() {
        if (mData == null || mViewPortHandler.contentWidth() <= 0) return;
        Paint p = new Paint();
        p.setTextSize(mXAxis.getTextSize());
        float widest = 0;
        for (String s : mData.getXVals()) if (s != null) widest = Math.max(widest, p.measureText(s));
        float perLabel = mViewPortHandler.contentWidth() / Math.max(1, mData.getXValCount());
        mXAxis.mAxisLabelModulus = Math.max(1, (int) Math.ceil((widest + 8) / Math.max(1f, perLabel)));
    }

    @Override
    protected void calculateOffsets() {
        if (mCustomViewPortEnabled) return;
        float left = labelWidth(mAxisLeft), right = labelWidth(mAxisRight), top = 0, bottom = 0;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float h = mXAxis.getTextSize() + Utils.convertDpToPixel(6f);
            XAxis.XAxisPosition p = mXAxis.getPosition();
            if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) bottom += h;
            if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) top += h;
        }
        float min = Utils.convertDpToPixel(5f);
        mViewPortHandler.restrainViewPort(Math.max(min, left + mExtraLeftOffset), Math.max(min, top),
                Math.max(min, right + mExtraRightOffset), Math.max(min, bottom));
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled() || axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART) return 0;
        Paint p = new Paint();
        p.setTextSize(axis.getTextSize());
        float w = 0;
        for (int i = 0; i < axis.mEntries.length; i++) w = Math.max(w, p.measureText(axis.getFormattedLabel(i)));
        return w + Utils.convertDpToPixel(8f);
    }

    protected void prepareTransformers() {
        if (isEmpty()) return;
        boolean bars = hasBars();
        float xMin = bars ? -0.5f : 0f;
        float deltaX = bars ? mData.getXValCount() : Math.max(1, mData.getXValCount() - 1);
        mLeftAxisTransformer.prepareMatrixValuePx(xMin, deltaX, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(xMin, deltaX, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    protected Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            drawNoData(canvas);
            return;
        }
        calculateOffsets();
        prepareTransformers();
        calcModulus();
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        drawData(canvas);
        mAxisRendererLeft.renderLimitLines(canvas);
        mAxisRendererRight.renderLimitLines(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        drawHighlights(canvas);
        drawDescription(canvas);
        if (mDrawBorders) canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        drawMarkers(canvas);
    }

    protected void drawData(Canvas canvas) {
        canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            Transformer t = getTransformer(set.getAxisDependency());
            if (set instanceof BarDataSet) drawBars(canvas, (BarDataSet) set, t);
            else drawLine(canvas, set, t);
        }
        canvas.restore();
    }

    private void drawLine(Canvas canvas, DataSet<? extends Entry> set, Transformer t) {
        Path line = new Path(), fill = new Path();
        boolean open = false;
        float lastX = 0, firstX = 0;
        float bottom = mViewPortHandler.contentBottom();
        boolean filled = set instanceof LineDataSet && ((LineDataSet) set).isDrawFilledEnabled();
        for (Entry e : set.getYVals()) {
            if (Float.isNaN(e.getVal())) {
                if (open && filled) closeFill(fill, lastX, firstX, bottom);
                open = false;
                continue;
            }
            float[] pt = {e.getXIndex(), e.getVal()};
            t.pointValuesToPixel(pt);
            if (!open) {
                line.moveTo(pt[0], pt[1]);
                fill.moveTo(pt[0], bottom);
                fill.lineTo(pt[0], pt[1]);
                firstX = pt[0];
                open = true;
            } else {
                line.lineTo(pt[0], pt[1]);
                fill.lineTo(pt[0], pt[1]);
            }
            lastX = pt[0];
        }
        if (open && filled) closeFill(fill, lastX, firstX, bottom);
        // The fill uses the line colour at a fixed alpha of 64, whereas MPAndroidChart's
        // LineDataSet paints it with its own fill colour and fill alpha.
        if (filled) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setAlpha(64);
            canvas.drawPath(fill, mRenderPaint);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        canvas.drawPath(line, mRenderPaint);
        float radius = set instanceof LineDataSet ? Utils.convertDpToPixel(((LineDataSet) set).getCircleRadius()) : 0;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (Entry e : set.getYVals()) {
            if (Float.isNaN(e.getVal())) continue;
            float[] pt = {e.getXIndex(), e.getVal()};
            t.pointValuesToPixel(pt);
            if (radius > 0) canvas.drawCircle(pt[0], pt[1], radius, mRenderPaint);
            drawValue(canvas, set, e, pt[0], pt[1] - Utils.convertDpToPixel(4f));
        }
    }

    private void closeFill(Path fill, float lastX, float firstX, float bottom) {
        fill.lineTo(lastX, bottom);
        fill.lineTo(firstX, bottom);
        fill.close();
    }

    private void drawBars(Canvas canvas, BarDataSet set, Transformer t) {
        float half = t.getXStepPx() * (1 - set.getBarSpace()) / 2;
        YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
        float base = Math.max(0, axis.mAxisMinimum);
        mRenderPaint.setStyle(Paint.Style.FILL);
        List<? extends Entry> entries = set.getYVals();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (Float.isNaN(e.getVal())) continue;
            float[] pt = {e.getXIndex(), e.getVal(), e.getXIndex(), base};
            t.pointValuesToPixel(pt);
            mRenderPaint.setColor(set.getColor(i));
            canvas.drawRect(pt[0] - half, Math.min(pt[1], pt[3]), pt[0] + half, Math.max(pt[1], pt[3]), mRenderPaint);
            drawValue(canvas, set, e, pt[0], Math.min(pt[1], pt[3]) - Utils.convertDpToPixel(2f));
        }
    }

    private void drawValue(Canvas canvas, DataSet<? extends Entry> set, Entry e, float x, float y) {
        if (!set.isDrawValuesEnabled()) return;
        mValuePaint.setColor(set.getColor());
        canvas.drawText(new DecimalFormat("#0.##").format(e.getVal()), x, y, mValuePaint);
    }

    protected void drawHighlights(Canvas canvas) {
        if (!valuesToHighlight()) return;
        for (Highlight h : mIndicesToHighlight) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (set == null || e == null || !set.isHighlightEnabled() || Float.isNaN(e.getVal())) continue;
            float[] pt = {e.getXIndex(), e.getVal()};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            mHighlightPaint.setColor(set.getHighLightColor());
            canvas.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mHighlightPaint);
            // A highlighted bar gets only a vertical line here, whereas MPAndroidChart shades the
            // bar's rectangle.
            if (!(set instanceof BarDataSet)) {
                canvas.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mHighlightPaint);
            }
        }
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        DataSet<? extends Entry> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        float[] pt = {e.getXIndex(), e.getVal()};
        getTransformer(set == null ? YAxis.AxisDependency.LEFT : set.getAxisDependency()).pointValuesToPixel(pt);
        return pt;
    }

    /** The highlight for a touch at (x, y): the nearest x index in the first data set that has a value there. */
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (isEmpty()) return null;
        float[] pt = {x, y};
        mLeftAxisTransformer.pixelsToValue(pt);
        int index = Math.max(0, Math.min(mData.getXValCount() - 1, Math.round(pt[0])));
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            Entry e = set.getEntryForXIndex(index);
            if (set.isHighlightEnabled() && e != null && !Float.isNaN(e.getVal())) return new Highlight(index, i, y, pt[1]);
        }
        return null;
    }

    /**
     * Touch only highlights: this stub never pans or zooms, unlike MPAndroidChart, whose touch
     * listener drags and pinch-zooms the view port when those are enabled. A tap while anything is
     * highlighted clears it wherever the tap lands, where the library clears only on a tap at the
     * highlighted value.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) moved = true;
                if (moved && valuesToHighlight()) highlightTouched(getHighlightByTouchPoint(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    highlightTouched(valuesToHighlight() ? null : getHighlightByTouchPoint(event.getX(), event.getY()));
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
