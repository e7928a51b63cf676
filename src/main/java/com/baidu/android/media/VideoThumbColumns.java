/*
 * Column-name constants for the MediaStore video thumbnail table, where video_id refers to the
 * owning video's _id.
 */
package com.baidu.android.media;

import android.provider.BaseColumns;

public class VideoThumbColumns
  implements BaseColumns
{
  public static final String DATA = "_data";
  public static final String WIDTH = "width";
  public static final String HEIGHT = "height";
  public static final String KIND = "kind";
  public static final String VIDEO_ID = "video_id";
}
