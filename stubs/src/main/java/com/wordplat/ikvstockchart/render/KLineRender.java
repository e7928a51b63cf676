// Stand-in for ikvStockChart (com.wordplat, not served by any registry): draws candles (red when the close is not below the open, green otherwise) with the moving
// averages over the top three quarters and volume bars below, for the bars in view; it scrolls by
// whole bars from the newest end and zooms in around a point.
package com.wordplat.ikvstockchart.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.wordplat.ikvstockchart.entry.Entry;

import java.util.List;

/**
 * Scrolling is kept as a count of bars back from the newest one, clamped between zero and the bars
 * out of view, so getFirstVisible, indexAt and render all take the same window from it and the bar
 * width of 8 dp times a zoom capped at 4. For example, with 100 bars, 40 visible and 10 scrolled
 * back, bars 50 to 89 are drawn. Price and volume ranges come from the visible bars only, y maps
 * prices linearly into the candle area, and a NaN average breaks its line.
 */
public class KLineRender extends AbstractRender {
    private static final int RISE = Color.parseColor("#E51C23");
    private static final int FALL = Color.parseColor("#1AAD19");
    private final RectF kLineRect = new RectF();
    private final RectF volumeRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float scale = 1f;
    /** How many bars the view is moved back from the newest one. */
    private float scrollBars;
    private int highlightIndex = -1;

    public RectF getKLineRect() {
        return kLineRect;
    }

    private float barWidth() {
        float density = view == null ? 1 : view.getResources().getDisplayMetrics().density;
        return 8 * density * scale;
    }

    public int getVisibleCount() {
        return Math.max(1, (int) (kLineRect.width() / barWidth()));
    }

    /** Index of the first bar in view. */
    public int getFirstVisible() {
        int size = entrySet.getEntryList().size();
        return Math.max(0, size - getVisibleCount() - (int) scrollBars);
    }

    /** Moves the view by dx pixels (positive shows older bars); returns false when already at that end. */
    public boolean scrollBy(float dx) {
        float max = Math.max(0, entrySet.getEntryList().size() - getVisibleCount());
        float next = Math.max(0, Math.min(max, scrollBars + dx / barWidth()));
        boolean moved = next != scrollBars;
        scrollBars = next;
        return moved;
    }

    public void zoomIn(float x, float y) {
        scale = Math.min(4f, scale * 1.5f);
        if (view != null) view.postInvalidate();
    }

    /** The index of the bar under x, or -1. */
    public int indexAt(float x) {
        int i = getFirstVisible() + (int) ((x - kLineRect.left) / barWidth());
        return i >= 0 && i < entrySet.getEntryList().size() ? i : -1;
    }

    public void setHighlight(int index) {
        highlightIndex = index;
    }

    @Override
    public void render(Canvas canvas, RectF viewRect) {
        kLineRect.set(viewRect.left, viewRect.top, viewRect.right, viewRect.top + viewRect.height() * 0.75f - 20);
        volumeRect.set(viewRect.left, viewRect.top + viewRect.height() * 0.75f, viewRect.right, viewRect.bottom);
        List<Entry> list = entrySet.getEntryList();
        int first = getFirstVisible();
        int last = Math.min(list.size(), first + getVisibleCount());
        if (first >= last) return;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        double maxVol = 1;
        for (int i = first; i < last; i++) {
            min = Math.min(min, list.get(i).getLow());
            max = Math.max(max, list.get(i).getHigh());
            maxVol = Math.max(maxVol, list.get(i).getVolume());
        }
        if (max <= min) max = min + 1;
        float w = barWidth();
        paint.setStrokeWidth(1);
        for (int i = first; i < last; i++) {
            Entry e = list.get(i);
            float cx = kLineRect.left + (i - first + 0.5f) * w;
            paint.setColor(e.getClose() >= e.getOpen() ? RISE : FALL);
            canvas.drawLine(cx, y(e.getHigh(), min, max), cx, y(e.getLow(), min, max), paint);
            float top = y(Math.max(e.getOpen(), e.getClose()), min, max);
            float bottom = Math.max(top + 1, y(Math.min(e.getOpen(), e.getClose()), min, max));
            canvas.drawRect(cx - w * 0.4f, top, cx + w * 0.4f, bottom, paint);
            float vh = (float) (e.getVolume() / maxVol) * volumeRect.height();
            canvas.drawRect(cx - w * 0.4f, volumeRect.bottom - vh, cx + w * 0.4f, volumeRect.bottom, paint);
        }
        drawAverage(canvas, list, first, last, min, max, 5, Color.parseColor("#F5A623"));
        drawAverage(canvas, list, first, last, min, max, 10, Color.parseColor("#4A90E2"));
        drawAverage(canvas, list, first, last, min, max, 20, Color.parseColor("#BD10E0"));
        paint.setColor(Color.GRAY);
        paint.setTextSize(10 * (view == null ? 1 : view.getResources().getDisplayMetrics().density));
        canvas.drawText(String.valueOf(max), kLineRect.left + 2, kLineRect.top + paint.getTextSize(), paint);
        canvas.drawText(String.valueOf(min), kLineRect.left + 2, kLineRect.bottom - 2, paint);
        canvas.drawText(String.valueOf(list.get(first).getXLabel()), kLineRect.left + 2, kLineRect.bottom + 16, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(String.valueOf(list.get(last - 1).getXLabel()), kLineRect.right - 2, kLineRect.bottom + 16, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        if (highlightIndex >= first && highlightIndex < last) {
            float cx = kLineRect.left + (highlightIndex - first + 0.5f) * w;
            paint.setColor(Color.DKGRAY);
            canvas.drawLine(cx, kLineRect.top, cx, volumeRect.bottom, paint);
        }
    }

    private void drawAverage(Canvas canvas, List<Entry> list, int first, int last, float min, float max, int days, int color) {
        paint.setColor(color);
        float px = Float.NaN, py = 0;
        for (int i = first; i < last; i++) {
            float v = days == 5 ? list.get(i).getMa5() : days == 10 ? list.get(i).getMa10() : list.get(i).getMa20();
            float x = kLineRect.left + (i - first + 0.5f) * barWidth();
            if (Float.isNaN(v)) {
                px = Float.NaN;
                continue;
            }
            float y = y(v, min, max);
            if (!Float.isNaN(px)) canvas.drawLine(px, py, x, y, paint);
            px = x;
            py = y;
        }
    }

    private float y(float value, float min, float max) {
        return kLineRect.bottom - (value - min) / (max - min) * kLineRect.height();
    }
}
