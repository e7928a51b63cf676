/*
 * Binds the five views used by HYSeekSchoolFragment from an inflated layout and releases them. The
 * constructor must run on the inflated root, and unbind may run once per binding.
 */
package com.albefen.jiuducaijing.fragment.serach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYSeekSchoolFragment_ViewBinding<T extends HYSeekSchoolFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYSeekSchoolFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another type, naming the field in
    // its message.
    target.seekSchoolView = Utils.findRequiredViewAsType(source, R.id.seek_school_view, "field 'seekSchoolView'", RecyclerView.class);
    target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz, "field 'zwgzAttention'", NestedScrollView.class);
    target.progressBarLogin = Utils.findRequiredViewAsType(source, R.id.progressBar_Login, "field 'progressBarLogin'", ProgressBar.class);
    target.seekFrame = Utils.findRequiredViewAsType(source, R.id.seek_frame, "field 'seekFrame'", FrameLayout.class);
    target.seekNoData = Utils.findRequiredViewAsType(source, R.id.seek_no_data, "field 'seekNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the views after unbinding.
    target.seekSchoolView = null;
    target.zwgzAttention = null;
    target.progressBarLogin = null;
    target.seekFrame = null;
    target.seekNoData = null;

    this.target = null;
  }
}
