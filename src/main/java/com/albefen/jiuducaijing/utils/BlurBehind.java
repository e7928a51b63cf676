/*
 * The shared instance carries the picture from one screen to the next. execute() draws the decor
 * view into a bitmap one eighth its size, and setBackground() then shows it scaled up, which blurs
 * it.
 */
package com.albefen.jiuducaijing.Utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Takes a picture of the current screen (shrunk, which blurs it) so that the next screen can show
 * it behind its own content, tinted.
 */
public class BlurBehind {
    private static final BlurBehind INSTANCE = new BlurBehind();
    private Bitmap picture;
    private int alpha = 255;
    /**
     * -1 means no colour filter in setBackground.
     */
    private int filterColor = -1;

    public static BlurBehind getInstance() {
        return INSTANCE;
    }

    public void execute(Activity activity, BlurCallback callback) {
        View view = activity.getWindow().getDecorView();
        // A 1080x1920 view gives 135x240; the minimum of 1 keeps an unmeasured view from creating
        // a zero-sized bitmap.
        int w = Math.max(1, view.getWidth() / 8), h = Math.max(1, view.getHeight() / 8);
        picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.scale(w / (float) Math.max(1, view.getWidth()), h / (float) Math.max(1, view.getHeight()));
        view.draw(canvas);
        // The callback runs synchronously, once the picture has been drawn.
        callback.onBlurComplete();
    }

    public BlurBehind withAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public BlurBehind withFilterColor(int filterColor) {
        this.filterColor = filterColor;
        return this;
    }

    public void setBackground(Activity activity) {
        // Without an earlier execute() the window background is left unchanged.
        if (picture == null) {
            return;
        }
        BitmapDrawable background = new BitmapDrawable(activity.getResources(), picture);
        // Alpha and filter settings persist on the shared instance until they are set again.
        background.setAlpha(alpha);
        if (filterColor != -1) {
            background.setColorFilter(filterColor, PorterDuff.Mode.MULTIPLY);
        }
        activity.getWindow().setBackgroundDrawable(background);
    }
}
