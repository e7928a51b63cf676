package com.albefen.jiuducaijing.Live.love;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/** The path of a floating heart: a cubic Bezier curve from start to end through two control points. */
public class BezierEvaluator implements TypeEvaluator<PointF> {
    private final PointF first;
    private final PointF second;

    public BezierEvaluator(PointF first, PointF second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1 - t;
        PointF point = new PointF();
        point.x = u * u * u * start.x + 3 * u * u * t * first.x + 3 * u * t * t * second.x + t * t * t * end.x;
        point.y = u * u * u * start.y + 3 * u * u * t * first.y + 3 * u * t * t * second.y + t * t * t * end.y;
        return point;
    }
}
