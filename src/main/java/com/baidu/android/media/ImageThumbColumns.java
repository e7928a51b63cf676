/*
 * Column-name constants for the MediaStore image thumbnail table, where image_id refers to the
 * owning image's _id.
 */
package com.baidu.android.media;

import android.provider.BaseColumns;

public class ImageThumbColumns
  implements BaseColumns
{
  public static final String DATA = "_data";
  public static final String WIDTH = "width";
  public static final String HEIGHT = "height";
  public static final String KIND = "kind";
  public static final String IMAGE_ID = "image_id";
}
