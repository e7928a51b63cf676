/*
 * Holds a MediaStore thumbnail's columns, filled through setters only. No getters are shown, so
 * the values are written but not read here.
 */
package com.baidu.android.gallery.model;

/** A MediaStore thumbnail of an image or a video. */
public class Thumbnail {
    private String data;
    private long height;
    private long width;
    private int kind;
    /**
     * Stored as text, unlike the long ids on MediaItem.
     */
    private String mediaId;

    public void setData(String data) {
        this.data = data;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
