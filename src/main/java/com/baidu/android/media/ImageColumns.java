/*
 * Column-name constants for the MediaStore image table. BaseColumns adds _ID, the row key that
 * thumbnail rows refer to through image_id.
 */
package com.baidu.android.media;

import android.provider.BaseColumns;

public class ImageColumns
  implements BaseColumns
{
  public static final String BUCKET_DISPLAY_NAME = "bucket_display_name";
  public static final String BUCKET_ID = "bucket_id";
  /**
   * Holds the file path of the image on the device.
   */
  public static final String DATA = "_data";
  public static final String SIZE = "_size";
  public static final String DISPLAY_NAME = "_display_name";
  public static final String TITLE = "title";
  public static final String DATE_ADDED = "date_added";
  public static final String DATE_MODIFIED = "date_modified";
  public static final String MIME_TYPE = "mime_type";
  public static final String WIDTH = "width";
  public static final String HEIGHT = "height";
  public static final String DATE_TAKEN = "datetaken";
  public static final String MINI_THUMB_MAGIC = "mini_thumb_magic";
  public static final String DESCRIPTION = "description";
  public static final String ORIENTATION = "orientation";
  public static final String PICASA_ID = "picasa_id";
}
