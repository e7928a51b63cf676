/*
 * Callback that receives the sorted media list once loading finishes.
 */
package com.baidu.android.media;

import com.baidu.android.gallery.model.MediaItem;

import java.util.List;

public abstract interface MediaLoadListener
{
  public abstract void onLoaded(List<MediaItem> result);
}
