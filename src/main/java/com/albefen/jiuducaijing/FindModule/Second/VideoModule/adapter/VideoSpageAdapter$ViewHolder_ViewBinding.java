/*
 * Finds the title, time, amount, comments and image views of a VideoSpageAdapter.ViewHolder in its
 * row by id, and throws if any is missing or of the wrong class. unbind resets them to null, and a
 * second unbind throws.
 */
package com.albefen.jiuducaijing.FindModule.Second.VideoModule.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class VideoSpageAdapter$ViewHolder_ViewBinding<T extends VideoSpageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoSpageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'textAmount'", TextView.class);
    target.textComments = Utils.findRequiredViewAsType(source, R.id.text_comments, "field 'textComments'", TextView.class);
    // videoImage is typed as ImageView, so any ImageView subclass in the layout passes the cast.
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textTitle = null;
    target.textTime = null;
    target.textAmount = null;
    target.textComments = null;
    target.videoImage = null;

    this.target = null;
  }
}
