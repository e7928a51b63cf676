package com.albefen.jiuducaijing.widget.image;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that, once enabled, zooms with two fingers (pinch) and turns with them
 * (RotateGestureDetector).
 */
public class PhotoView extends ImageView implements OnRotateListener {

    private boolean enabled;
    private final Matrix matrix = new Matrix();
    private final RotateGestureDetector rotateDetector = new RotateGestureDetector(this);
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                toMatrix();
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    /** Turns on zooming and turning by touch. */
    public void enable() {
        enabled = true;
    }

    /** From the first gesture on, the picture keeps the place it was shown in and moves from there. */
    private void toMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public void onRotate(float angle, float centerX, float centerY) {
        toMatrix();
        matrix.postRotate(angle, centerX, centerY);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        rotateDetector.onTouchEvent(event);
        return true;
    }
}
