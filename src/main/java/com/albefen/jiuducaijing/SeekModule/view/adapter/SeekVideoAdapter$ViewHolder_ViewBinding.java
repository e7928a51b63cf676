/*
 * Connects the four view fields of a video-row holder to the child views with matching ids,
 * failing when any is missing or of another class. unbind clears those fields and the target, so a
 * second unbind throws.
 */
package com.albefen.jiuducaijing.SeekModule.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class SeekVideoAdapter$ViewHolder_ViewBinding<T extends SeekVideoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SeekVideoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivSearchVideo = Utils.findRequiredViewAsType(source, R.id.iv_search_video, "field 'ivSearchVideo'", ImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvVideoSource = Utils.findRequiredViewAsType(source, R.id.tv_video_source, "field 'tvVideoSource'", TextView.class);
    target.tvVideoClickCount = Utils.findRequiredViewAsType(source, R.id.tv_video_clickCount, "field 'tvVideoClickCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target shows unbind has already run, and the repeated call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSearchVideo = null;
    target.tvVideoTitle = null;
    target.tvVideoSource = null;
    target.tvVideoClickCount = null;

    this.target = null;
  }
}
