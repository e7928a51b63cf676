/*
 * Cuts the centre of a loaded bitmap to the shape of its target view. For example, a 400x300
 * picture bound for a 200x200 view gives 400*200 = 80000 > 300*200 = 60000, so the width becomes
 * 300*200/200 = 300 and the cut starts at x = (400-300)/2 = 50, keeping the middle 300x300.
 */
package com.albefen.jiuducaijing.Model;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

/** A Picasso transformation that crops the picture to the width : height ratio of its image view. */
public class CropSquareTransformations implements Transformation {
    private final ImageView view;

    public CropSquareTransformations(ImageView view) {
        this.view = view;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = view.getWidth();
        int height = view.getHeight();
        // Before layout the view has no size, so the picture passes through uncut.
        if (width <= 0 || height <= 0) {
            return source;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        // Cross-multiplication compares the two ratios without dividing; the side that is too long
        // is trimmed and the other is kept whole.
        if (w * height > h * width) {
            w = h * width / height;
        } else {
            h = w * height / width;
        }
        Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        // createBitmap may hand back the source itself when nothing is cut, and that bitmap must
        // stay alive.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // The key includes the view size, so Picasso caches a separate result for each size.
        return "cropToView" + view.getWidth() + "x" + view.getHeight();
    }
}
