/*
 * Assigns the four view fields of a SeekLiveFragment from views looked up by id in the layout
 * passed as source, and clears them in unbind. ButterKnife.bind in the fragment's onCreateView
 * creates this object.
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

public class SeekLiveFragment_ViewBinding<T extends SeekLiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SeekLiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when its id is absent from the layout or the view
    // is not of the stated class.
    target.seekLiveView = Utils.findRequiredViewAsType(source, R.id.seek_live_view, "field 'seekLiveView'", RecyclerView.class);
    target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz, "field 'zwgzAttention'", NestedScrollView.class);
    target.progressBarLogin = Utils.findRequiredViewAsType(source, R.id.progressBar_Login, "field 'progressBarLogin'", ProgressBar.class);
    target.seekFrame = Utils.findRequiredViewAsType(source, R.id.seek_frame, "field 'seekFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws; once unbound, the fragment's view fields are null and must not be
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seekLiveView = null;
    target.zwgzAttention = null;
    target.progressBarLogin = null;
    target.seekFrame = null;

    this.target = null;
  }
}
