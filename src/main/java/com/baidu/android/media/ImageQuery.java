/*
 * Reads every image on shared external storage through the MediaStore content provider.
 * queryImages walks each row, copies the projected columns into an ImageEntry, and runs a separate
 * thumbnail query keyed by the row's _id. It adds each built entry to the result, so there is one
 * extra query per image. The cursors are closed after their rows are read.
 */
package com.baidu.android.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.baidu.android.gallery.model.ImageEntry;
import com.baidu.android.gallery.model.ImageItem;
import com.baidu.android.gallery.model.Thumbnail;

import java.util.ArrayList;
import java.util.List;

public class ImageQuery
{
  private Context context;
  private Uri imageUri;
  private Uri thumbUri;
  /**
   * Column names listed here are the only ones the query returns. A column missing from this list
   * makes its getColumnIndex call return -1, so that field is skipped.
   */
  private final String[] imageProjection = { "_id", "_data", "date_added", "date_modified", "datetaken", "description", "_display_name", "mime_type", "_size", "title", "orientation", "picasa_id" };

  /**
   * image_id links a thumbnail row back to the _id of its image.
   */
  private final String[] thumbProjection = { "_data", "height", "kind", "image_id", "width" };

  public ImageQuery(Context context)
  {
    this.context = context;
    this.imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    this.thumbUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
  }

  /**
   * Returns null when context is null, and an empty list when the resolver gives no cursor.
   * Otherwise it returns one built entry per image row, in provider order, since no sort order is
   * passed.
   */
  public List<ImageItem> queryImages() {
    List imageList = null;
    if (this.context != null) {
      imageList = new ArrayList();
      Cursor cursor = this.context.getContentResolver().query(this.imageUri, this.imageProjection, null, null, null);

      if (cursor != null) {
        // moveToNext starts before the first row, so the loop visits every row and stops after the
        // last one.
        while (cursor.moveToNext()) {
          ImageEntry entry = new ImageEntry();
          int idx = cursor.getColumnIndex("_id");

          // The thumbnail lookup depends on the id, so an image whose _id column is absent gets
          // neither an id nor a thumbnail.
          if (-1 != idx) {
            long id = cursor.getLong(idx);
            entry.setId(id);
            Thumbnail thumb = queryThumbnail(id);
            entry.setThumbnail(thumb);
          }
          idx = cursor.getColumnIndex("_data");
          if (-1 != idx) {
            String data = cursor.getString(idx);
            entry.setData(data);
          }
          idx = cursor.getColumnIndex("date_added");
          if (-1 != idx) {
            long dateAdded = cursor.getLong(idx);
            entry.setDateAdded(dateAdded);
          }
          idx = cursor.getColumnIndex("date_modified");
          if (-1 != idx) {
            long dateModified = cursor.getLong(idx);
            entry.setDateModified(dateModified);
          }
          idx = cursor.getColumnIndex("datetaken");
          if (-1 != idx) {
            long dateTaken = cursor.getLong(idx);
            entry.setDateTaken(dateTaken);
          }
          idx = cursor.getColumnIndex("description");
          if (-1 != idx) {
            String description = cursor.getString(idx);
            entry.setDescription(description);
          }
          idx = cursor.getColumnIndex("_display_name");
          if (-1 != idx) {
            String displayName = cursor.getString(idx);
            entry.setDisplayName(displayName);
          }
          idx = cursor.getColumnIndex("mime_type");
          if (-1 != idx) {
            String mimeType = cursor.getString(idx);
            entry.setMimeType(mimeType);
          }
          idx = cursor.getColumnIndex("orientation");
          if (-1 != idx) {
            long orientation = cursor.getLong(idx);
            entry.setOrientation(orientation);
          }
          idx = cursor.getColumnIndex("picasa_id");
          if (-1 != idx) {
            String picasaId = cursor.getString(idx);
            entry.setPicasaId(picasaId);
          }
          idx = cursor.getColumnIndex("_size");
          if (-1 != idx) {
            long size = cursor.getLong(idx);
            entry.setSize(size);
          }
          idx = cursor.getColumnIndex("title");
          if (-1 != idx) {
            String title = cursor.getString(idx);
            entry.setTitle(title);
          }
          // Each row gets a fresh entry, so values never carry over from the previous image.
          imageList.add(entry.build());
        }
        cursor.close();
      }
    }
    return imageList;
  }

  /**
   * Thumbnail rows are matched on image_id, with the id bound as a string argument, for example id
   * 42 gives the selection argument "42". Returns null only when no cursor comes back. If there
   * are no matching rows, an empty Thumbnail is returned. When several rows match, each one
   * overwrites the fields, so the last row's values win.
   */
  private Thumbnail queryThumbnail(long id) {
    Thumbnail thumbnail = null;
    Cursor cursor = this.context.getContentResolver().query(this.thumbUri, this.thumbProjection, "image_id= ?", new String[] { String.valueOf(id) }, null);

    if (cursor != null) {
      // The thumbnail is created before any row is read, which is why zero matches still give a
      // non-null object.
      thumbnail = new Thumbnail();
      while (cursor.moveToNext()) {
        int idx = cursor.getColumnIndex("_data");
        if (-1 != idx) {
          String data = cursor.getString(idx);
          thumbnail.setData(data);
        }
        idx = cursor.getColumnIndex("height");
        if (-1 != idx) {
          long height = cursor.getLong(idx);
          thumbnail.setHeight(height);
        }
        idx = cursor.getColumnIndex("kind");
        if (-1 != idx) {
          int kind = cursor.getInt(idx);
          thumbnail.setKind(kind);
        }
        idx = cursor.getColumnIndex("image_id");
        if (-1 != idx) {
          String imageId = cursor.getString(idx);
          thumbnail.setMediaId(imageId);
        }
        idx = cursor.getColumnIndex("width");
        if (-1 != idx) {
          long width = cursor.getLong(idx);
          thumbnail.setWidth(width);
        }
      }
      cursor.close();
    }
    return thumbnail;
  }
}
