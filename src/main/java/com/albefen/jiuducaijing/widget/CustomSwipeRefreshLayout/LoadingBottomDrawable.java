/*
 * Shows the inherited twelve-frame loading animation below the content rather than above it.
 * setScale anchors the frame box at the bottom edge of the drawable's bounds, making it
 * 2·frameWidth·scale wide but only frameWidth·scale tall, and draw shifts the box by the
 * accumulated offsetY.
 */
package com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout;

import android.content.Context;
import android.graphics.Canvas;

public class LoadingBottomDrawable extends LoadingFrameDrawable {

    public LoadingBottomDrawable(Context context, PullRefreshLayout layout) {
        super(context, layout);
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;
        int cx = getBounds().centerX();
        int by = getBounds().bottom;
        bounds.left = cx - frameWidth * this.scale;
        bounds.right = cx + frameWidth * this.scale;
        bounds.top = by;
        bounds.bottom = by + frameWidth * this.scale;
    }

    @Override
    public void draw(Canvas canvas) {
        int frame = (int) (System.currentTimeMillis() / 50 % 12);
        int save = canvas.save();
        canvas.translate(0, offsetY);
        canvas.drawBitmap(frames.get(frame), null, bounds, null);
        canvas.restoreToCount(save);
    }
}
