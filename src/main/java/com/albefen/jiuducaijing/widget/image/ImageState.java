/*
 * A snapshot of an image's geometry and transform: base, image, view and draw rectangles, a pivot
 * point, rotation, scale and scale type.
 */
package com.albefen.jiuducaijing.widget.image;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class ImageState {

    RectF baseRect = new RectF();
    RectF imageRect = new RectF();
    RectF viewRect = new RectF();
    RectF drawRect = new RectF();
    PointF pivot = new PointF();

    float rotation;
    ImageView.ScaleType scaleType;
    float scale;

    /**
     * Each rectangle and point is copied into fields this object owns, so later changes to the
     * arguments leave the snapshot unchanged.
     */
    public ImageState(RectF baseRect, RectF imageRect, RectF viewRect, RectF drawRect, PointF pivot, float rotation, float scale, ImageView.ScaleType scaleType) {
        this.baseRect.set(baseRect);
        this.imageRect.set(imageRect);
        this.viewRect.set(viewRect);

        this.rotation = rotation;
        this.scaleType = scaleType;
        this.scale = scale;

        this.drawRect.set(drawRect);
        this.pivot.set(pivot);
    }
}
