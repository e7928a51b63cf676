/*
 * Clips the drawing of its children to a rounded rectangle covering the whole view. setRadio
 * stores the corner radius and requests a redraw, and dispatchDraw rebuilds the path from the
 * current size each time.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children are clipped to rounded corners of the radius given by setRadio
 * (the video player's surface container).
 */
public class RoundedViewGroup extends FrameLayout {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RoundedViewGroup(Context context) {
        super(context);
    }

    public RoundedViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadio(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A radius of zero or less draws the children without clipping.
        if (radius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Restoring to the saved count removes exactly this clip, so the canvas is back as it was
        // for later drawing.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
