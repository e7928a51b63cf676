/*
 * Links the four @BindView fields of SeekUserFragment to views in its layout, and unbinds them
 * later. ButterKnife.bind creates this class, and its constructor assigns the fragment's
 * package-private fields directly, so those fields cannot be private.
 */
package com.albefen.jiuducaijing.SeekModule.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class SeekUserFragment_ViewBinding<T extends SeekUserFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SeekUserFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view's class differs, and the message names
    // the field.
    target.seekUserView = Utils.findRequiredViewAsType(source, R.id.seek_user_view, "field 'seekUserView'", RecyclerView.class);
    target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz, "field 'zwgzAttention'", NestedScrollView.class);
    target.progressBarLogin = Utils.findRequiredViewAsType(source, R.id.progressBar_Login, "field 'progressBarLogin'", ProgressBar.class);
    target.seekFrame = Utils.findRequiredViewAsType(source, R.id.seek_frame, "field 'seekFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so calling unbind again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seekUserView = null;
    target.zwgzAttention = null;
    target.progressBarLogin = null;
    target.seekFrame = null;

    this.target = null;
  }
}
