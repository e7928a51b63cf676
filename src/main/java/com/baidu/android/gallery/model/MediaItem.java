package com.baidu.android.gallery.model;

/** An image or a video of the device's gallery; the newest (by date taken, else added) sorts first. */
public abstract class MediaItem implements Comparable<MediaItem> {
    long id;
    String data;
    String title;
    String displayName;
    String description;
    String mimeType;
    long size;
    long dateAdded;
    long dateModified;
    long dateTaken;
    Thumbnail thumbnail;

    public String getLabel() {
        return displayName != null ? displayName : title;
    }

    public long getSortKey() {
        return dateTaken != 0 ? dateTaken : dateAdded * 1000;
    }

    @Override
    public int compareTo(MediaItem other) {
        return Long.compare(other.getSortKey(), getSortKey());
    }
}
