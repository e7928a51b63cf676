/*
 * Clips the ImageView's normal drawing to a circle that is rebuilt on every draw from the current
 * size.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture in a circle (avatars).
 */
public class RoundViews extends ImageView {

    private final Path clip = new Path();

    public RoundViews(Context context) {
        super(context);
    }

    public RoundViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radius is half the shorter side, so a 200×100 view shows a circle of radius 50
        // centred at (100, 50).
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving and restoring limits the clip to the image drawing alone.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
