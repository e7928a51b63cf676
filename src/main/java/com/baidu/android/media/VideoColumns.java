/*
 * Column-name constants for the MediaStore video table, including video-only fields such as
 * duration, artist and album.
 */
package com.baidu.android.media;

import android.provider.BaseColumns;

public class VideoColumns
  implements BaseColumns
{
  public static final String DATA = "_data";
  public static final String SIZE = "_size";
  public static final String DISPLAY_NAME = "_display_name";
  public static final String TITLE = "title";
  public static final String DATE_ADDED = "date_added";
  public static final String DATE_MODIFIED = "date_modified";
  public static final String MIME_TYPE = "mime_type";
  public static final String WIDTH = "width";
  public static final String HEIGHT = "height";
  public static final String DURATION = "duration";
  public static final String BOOKMARK = "bookmark";
  public static final String ARTIST = "artist";
  public static final String ALBUM = "album";
  public static final String DATE_TAKEN = "datetaken";
  public static final String MINI_THUMB_MAGIC = "mini_thumb_magic";
  public static final String DESCRIPTION = "description";
}
