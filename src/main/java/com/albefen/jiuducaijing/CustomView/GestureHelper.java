package com.albefen.jiuducaijing.CustomView;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Swipe-back for a screen: a fling to the right, mostly horizontal, closes the activity.
 */
public class GestureHelper {

    private static final int MIN_DISTANCE = 120;

    private final GestureDetector detector;

    public GestureHelper(final Activity activity) {
        detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) return false;
                float dx = e2.getX() - e1.getX();
                if (dx > MIN_DISTANCE && Math.abs(dx) > Math.abs(e2.getY() - e1.getY())) {
                    activity.finish();
                    return true;
                }
                return false;
            }
        });
    }

    /** Returns true when the touch completed a swipe-back. */
    public boolean handleTouch(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
