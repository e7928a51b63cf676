/*
 * Looks up the nine views of a VideoHolder inside its item view by resource id and stores them in
 * the holder's fields, then clears those fields again when unbind is called. The constructor runs
 * on the UI thread, before the holder's fields are read. unbind may run only once, because it
 * nulls the stored target and a second call throws IllegalStateException.
 */
package com.albefen.jiuducaijing.FindModule.Second.SchoolModule.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class NewCourseListAdapter$VideoHolder_ViewBinding<T extends NewCourseListAdapter.VideoHolder> implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public NewCourseListAdapter$VideoHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted field name is used in that error message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover_course, "field 'ivCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.layoutCover = Utils.findRequiredViewAsType(source, R.id.layout_cover, "field 'layoutCover'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.icUpdateTime = Utils.findRequiredViewAsType(source, R.id.ic_update_time, "field 'icUpdateTime'", ImageView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.icPlayTimes = Utils.findRequiredViewAsType(source, R.id.ic_play_times, "field 'icPlayTimes'", ImageView.class);
    target.tvPlayTimes = Utils.findRequiredViewAsType(source, R.id.tv_play_times, "field 'tvPlayTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.ivPlay = null;
    target.layoutCover = null;
    target.tvTitle = null;
    target.tvTeacherName = null;
    target.icUpdateTime = null;
    target.tvUpdateTime = null;
    target.icPlayTimes = null;
    target.tvPlayTimes = null;

    this.target = null;
  }
}
