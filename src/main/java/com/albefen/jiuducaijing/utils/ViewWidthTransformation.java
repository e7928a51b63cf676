/*
 * A Picasso Transformation that shrinks a bitmap to the ImageView's current width and keeps its
 * aspect ratio. Images narrower than the view and views not yet laid out get the source unchanged.
 * key includes the width so results for different widths are cached apart.
 */
package com.albefen.jiuducaijing.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

public class ViewWidthTransformation implements Transformation {

    private ImageView imageView;

    public ViewWidthTransformation(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int targetWidth = imageView.getWidth();
        if(0 == source.getWidth()){
            return source;
        }
        // Only shrinks; a source narrower than the view is never enlarged.
        if (source.getWidth() < targetWidth) {
            return source;
        }
        double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
        // A 2000x1000 source in a 500px view has ratio 0.5, giving 500x250.
        int targetHeight = (int) (targetWidth * aspectRatio);
        if (targetHeight == 0 || targetWidth == 0) {
            return source;
        }
        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
        if (result != source) {
            // Picasso expects the source to be recycled when a different bitmap is returned.
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "square()" + imageView.getWidth();
    }
}
