/*
 * Adds three video-only fields that VideoEntry writes directly from this package.
 */
package com.baidu.android.gallery.model;

/** A gallery video. */
public class VideoItem extends MediaItem {
    String album;
    String artist;
    long duration;
}
