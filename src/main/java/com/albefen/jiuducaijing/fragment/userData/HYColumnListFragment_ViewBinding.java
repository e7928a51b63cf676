/*
 * Binds the sort control and the RecyclerView of HYColumnListFragment by id when constructed, and
 * clears both in unbind. Each view lookup is required, and calling unbind twice throws
 * IllegalStateException.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYColumnListFragment_ViewBinding<T extends HYColumnListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYColumnListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSortFl = Utils.findRequiredViewAsType(source, R.id.sort_fl, "field 'mSortFl'", FrameLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so this check is what makes a second unbind
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSortFl = null;
    target.mRv = null;

    this.target = null;
  }
}
