/*
 * Replaces the library's label drawing for a ValueYAxis. Each label's colour depends on which side
 * of the axis's base value it falls, and each label's baseline is kept inside the chart's content
 * area.
 */
package com.albefen.jiuducaijing.widget.divChat;

import android.graphics.Canvas;
import android.graphics.Color;

import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a ValueYAxis: with a base value set, labels above it are red and below it green; without
 * one, in the axis text colour.
 */
public class ValueYAxisRenderer extends YAxisRenderer {
    /**
     * Kept with its ValueYAxis type because the inherited mYAxis is only a plain YAxis, and the
     * base value lives on the subclass.
     */
    private final ValueYAxis mValueAxis;

    public ValueYAxisRenderer(ViewPortHandler viewPortHandler, ValueYAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
        mValueAxis = yAxis;
    }

    @Override
    protected void drawYLabels(Canvas c, float x) {
        // NaN, the default, makes both colour tests below false, so every label keeps the axis
        // text colour.
        float base = mValueAxis.getBaseValue();
        float h = mYAxis.getTextSize();
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            float value = mYAxis.mEntries[i];
            // Reset for each label because the paint is shared across iterations. A value exactly
            // equal to the base keeps the text colour.
            int color = mYAxis.getTextColor();
            if (!Float.isNaN(base) && value > base) color = Color.parseColor("#E51C23");
            else if (!Float.isNaN(base) && value < base) color = Color.parseColor("#009423");
            mAxisLabelPaint.setColor(color);
            // Adding a third of the text size moves the baseline down, so the text sits roughly
            // centred on the value's line.
            float y = yPixel(value) + h / 3;
            // Clamped between content top plus one text height and two pixels above content
            // bottom, so the end labels are not cut off. For example, with contentTop 10 and h 12,
            // a computed y of 15 becomes 22.
            y = Math.max(mViewPortHandler.contentTop() + h, Math.min(mViewPortHandler.contentBottom() - 2, y));
            c.drawText(mYAxis.getFormattedLabel(i), x, y, mAxisLabelPaint);
        }
    }
}
