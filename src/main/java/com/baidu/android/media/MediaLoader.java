/*
 * Starts an asynchronous media load. It stores the context and listener in package fields that
 * LoadTask reads, then starts a new task on each call.
 */
package com.baidu.android.media;

import android.content.Context;

public class MediaLoader
{
  Context context;
  MediaLoadListener listener;
  private LoadTask task;

  public void load(Context context, MediaLoadListener listener)
  {
    this.context = context;
    this.listener = listener;
    this.task = new LoadTask(this);
    this.task.execute(new String[0]);
  }
}
