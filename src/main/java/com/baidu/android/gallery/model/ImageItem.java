package com.baidu.android.gallery.model;

/** A gallery image. */
public class ImageItem extends MediaItem {
    long orientation;
    String picasaId;
}
