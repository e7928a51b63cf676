/*
 * Abstract drawable for refresh indicators: it keeps the Context and the PullRefreshLayout it was
 * built for, and leaves colours, pull scale and offset to subclasses. It passes redraw and
 * scheduling requests from inner drawables up to its own host, and always reports itself as
 * translucent.
 */
package com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Base of the pull-to-refresh indicators that PullRefreshLayout shows above and below its content.
 */
public abstract class LoadingDrawableBase extends Drawable implements Drawable.Callback, Animatable {

    private final Context context;
    private final PullRefreshLayout refreshLayout;

    public LoadingDrawableBase(Context context, PullRefreshLayout layout) {
        this.context = context;
        this.refreshLayout = layout;
    }

    public Context getContext() {
        return context;
    }

    public PullRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Subclasses take the colour scheme as an array of colour ints; the base sets no required
     * length.
     */
    public abstract void setColors(int[] colorSchemeColors);

    /** How far the content is pulled, 0 to 1. */
    public abstract void setScale(float scale);

    public abstract void moveOffset(int offset);

    @Override
    public void invalidateDrawable(Drawable who) {
        // Forwards with this rather than who, so the host, which knows only this drawable as its
        // callback target, sees the request as its own; with no callback set the request is
        // dropped.
        Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
