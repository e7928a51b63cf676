/*
 * Background task that gathers all videos and images, merges them, and sorts them. doInBackground
 * runs the two MediaStore queries off the main thread. onPostExecute then hands the sorted list to
 * the listener on the main thread. Context and listener are read from the owning MediaLoader.
 */
package com.baidu.android.media;

import android.os.AsyncTask;

import com.baidu.android.gallery.model.MediaItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class LoadTask extends AsyncTask<String, Void, List<MediaItem>>
{
  final MediaLoader loader;

  LoadTask(MediaLoader loader)
  {
    this.loader = loader;
  }

  /**
   * loader.context must be non-null. Otherwise the query returns null and size() throws.
   */
  protected List<MediaItem> loadMedia(String[] params) {
    List videos = new VideoQuery(this.loader.context).queryVideos();
    System.out.println(videos.size());
    List images = new ImageQuery(this.loader.context).queryImages();
    System.out.println(images.size());
    List medias = new ArrayList();
    // Videos are added first. Collections.sort is stable, so a video and an image with equal sort
    // keys keep the video first.
    medias.addAll(videos);
    medias.addAll(images);
    // Debug output of the order before and after sorting
    System.out.println("before sorted");
    for (MediaItem item : (List<MediaItem>) medias) {
      System.out.println(String.valueOf(item.getLabel()) + " : " + item.getSortKey());
    }
    System.out.println("after sorted");
    // Uses the natural ordering of MediaItem, so every item must be mutually comparable.
    Collections.sort(medias);
    for (MediaItem item : (List<MediaItem>) medias) {
      System.out.println(String.valueOf(item.getLabel()) + " : " + item.getSortKey());
    }
    return medias;
  }

  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
  }

  @Override
  protected List<MediaItem> doInBackground(String[] params)
  {
    return loadMedia(params);
  }

  @Override
  protected void onPostExecute(List<MediaItem> result) {
    notifyListener(result);
  }

  /**
   * The listener is read from the loader when the result arrives, not when the task was created,
   * and a null listener drops the result.
   */
  protected void notifyListener(List<MediaItem> result) {
    if (this.loader.listener != null)
      this.loader.listener.onLoaded(result);
  }
}
