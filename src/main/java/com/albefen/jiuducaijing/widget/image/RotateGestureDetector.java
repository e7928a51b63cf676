/*
 * Turns two-finger movement into rotation steps. A pointer going down or up that leaves two
 * pointers sets the baseline slope of the line through the first two pointers. On each move with
 * more than one pointer, the angle of the new slope is compared with the baseline's angle, the
 * difference and the midpoint go to the listener, and the new slope becomes the baseline.
 */
package com.albefen.jiuducaijing.widget.image;

import android.view.MotionEvent;

public class RotateGestureDetector { //由两个手指控制图片旋转

    private float slope;
    private float lastSlope;
    private OnRotateListener listener;

    private float x0;
    private float y0;
    private float x1;
    private float y1;

    private static final int MAX_ROTATE_ANGLE = 120;

    public RotateGestureDetector(OnRotateListener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                if (event.getPointerCount() > 1) {
                    slope = computeSlope(event);
                    // atan gives angles between −90 and 90 degrees, so a line turning past
                    // vertical jumps: 85 to −85 degrees is a step of −170, which the limit below
                    // drops.
                    double angle = Math.toDegrees(Math.atan(slope)) - Math.toDegrees(Math.atan(lastSlope));
                    if (Math.abs(angle) <= MAX_ROTATE_ANGLE) {
                        listener.onRotate((float) angle, (x1 + x0) / 2f, (y1 + y0) / 2f);
                    }
                    // The baseline moves on even when a step is dropped, so the next step is
                    // measured from the current finger line.
                    this.lastSlope = slope;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP: {
                if (event.getPointerCount() == 2) {
                    lastSlope = computeSlope(event);
                }
                break;
            }
        }
    }

    private float computeSlope(MotionEvent event) {
        x0 = event.getX(0);
        y0 = event.getY(0);
        x1 = event.getX(1);
        y1 = event.getY(1);
        // Also stores both pointer positions, which the move handler uses for the midpoint.
        return (y1 - y0) / (x1 - x0);
    }
}
