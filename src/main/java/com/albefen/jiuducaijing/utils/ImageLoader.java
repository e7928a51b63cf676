/*
 * Loads images into ImageView targets through Glide, from URLs or from drawable resources. Each
 * request is bound to the given context's lifecycle. fitCenter variants scale the whole image to
 * fit inside the view, while the cropped variants use centerCrop to fill the view and trim the
 * overflow. The placeholder variants show the given drawable until the load finishes.
 */
package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 */
public final class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).fitCenter().into(imageView);
    }

    public static void loadResource(
            Context context, @DrawableRes int drawable, ImageView imageView) {
        // Boxing the id as an Integer selects Glide's resource-id overload of load.
        Glide.with(context).load(Integer.valueOf(drawable)).fitCenter().into(imageView);
    }

    public static void loadWithPlaceholder(
            Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        Glide
                .with(context)
                .load(url)
                .fitCenter()
                .placeholder(placeholder)
                .into(imageView);
    }

    public static void loadCropped(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void loadCroppedWithPlaceholder(
            Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        Glide
                .with(context)
                .load(url)
                .centerCrop()
                .placeholder(placeholder)
                .into(imageView);
    }
}
