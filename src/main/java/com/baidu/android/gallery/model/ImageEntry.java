/*
 * Builder that writes each MediaStore column straight into one ImageItem created with the entry.
 * build returns that same object, so setters called after build still change it, and repeated
 * builds return one shared item.
 */
package com.baidu.android.gallery.model;

/** Collects the MediaStore columns of one image, then builds its ImageItem. */
public class ImageEntry {
    /**
     * Fields are written directly, which works because ImageItem is in this package.
     */
    private final ImageItem item = new ImageItem();

    public void setId(long id) {
        item.id = id;
    }

    public void setData(String data) {
        item.data = data;
    }

    public void setTitle(String title) {
        item.title = title;
    }

    public void setDisplayName(String displayName) {
        item.displayName = displayName;
    }

    public void setDescription(String description) {
        item.description = description;
    }

    public void setMimeType(String mimeType) {
        item.mimeType = mimeType;
    }

    public void setSize(long size) {
        item.size = size;
    }

    public void setDateAdded(long dateAdded) {
        item.dateAdded = dateAdded;
    }

    public void setDateModified(long dateModified) {
        item.dateModified = dateModified;
    }

    public void setDateTaken(long dateTaken) {
        item.dateTaken = dateTaken;
    }

    public void setThumbnail(Thumbnail thumbnail) {
        item.thumbnail = thumbnail;
    }

    public void setOrientation(long orientation) {
        item.orientation = orientation;
    }

    public void setPicasaId(String picasaId) {
        item.picasaId = picasaId;
    }

    /**
     * Columns never set keep Java defaults (0 or null). A dateTaken of 0 makes MediaItem sort by
     * dateAdded times 1000 instead.
     */
    public ImageItem build() {
        return item;
    }
}
