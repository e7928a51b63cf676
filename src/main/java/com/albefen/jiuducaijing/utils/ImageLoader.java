package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.b.a.l;

/**
 * 图片加载
 */
public final class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        l.c(context).a(url).e().a(imageView);
    }

    public static void loadResource(
            Context context, @DrawableRes int drawable, ImageView imageView) {
        l.c(context).a(Integer.valueOf(drawable)).e().a(imageView);
    }

    public static void loadWithPlaceholder(
            Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        l
                .c(context)
                .a(url)
                .e()
                .d(placeholder)
                .a(imageView);
    }

    public static void loadCropped(Context context, String url, ImageView imageView) {
        l.c(context).a(url).d().a(imageView);
    }

    public static void loadCroppedWithPlaceholder(
            Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        l
                .c(context)
                .a(url)
                .d()
                .d(placeholder)
                .a(imageView);
    }
}
