/*
 * Binds the fragment's rlvView field from its inflated layout and clears it on unbind. The
 * constructor requires a RecyclerView with id rlv_view.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYUserHomepageViewFragment_ViewBinding<T extends HYUserHomepageViewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYUserHomepageViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rlvView = Utils.findRequiredViewAsType(source, R.id.rlv_view, "field 'rlvView'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvView = null;

    this.target = null;
  }
}
