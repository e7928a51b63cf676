/*
 * Binds the three text views of a SeekCircleAdapter row holder, title, time and name, from the row
 * view, failing at once if any id is missing or of another type; unbind nulls them and then the
 * target.
 */
package com.albefen.jiuducaijing.SeekModule.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class SeekCircleAdapter$ViewHolder_ViewBinding<T extends SeekCircleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SeekCircleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.seekCircleTitle = Utils.findRequiredViewAsType(source, R.id.seek_circle_title, "field 'seekCircleTitle'", TextView.class);
    target.seekCircleTime = Utils.findRequiredViewAsType(source, R.id.seek_circle_time, "field 'seekCircleTime'", TextView.class);
    target.seekCircleName = Utils.findRequiredViewAsType(source, R.id.seek_circle_name, "field 'seekCircleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared last, so a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.seekCircleTitle = null;
    target.seekCircleTime = null;
    target.seekCircleName = null;

    this.target = null;
  }
}
