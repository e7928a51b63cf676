/*
 * Finds the container, the default layout and the tip text of HYLivePrivateMainFragment by id in
 * the inflated root, assigns them to the target's fields, and clears them again on unbind.
 */
package com.albefen.jiuducaijing.live.fragment.privateChat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYLivePrivateMainFragment_ViewBinding<T extends HYLivePrivateMainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYLivePrivateMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mChildFl = Utils.findRequiredViewAsType(source, R.id.child_fl, "field 'mChildFl'", FrameLayout.class);
    target.mDefaultLl = Utils.findRequiredViewAsType(source, R.id.default_ll, "field 'mDefaultLl'", LinearLayout.class);
    target.mDefaultTipTv = Utils.findRequiredViewAsType(source, R.id.default_tip_tv, "field 'mDefaultTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChildFl = null;
    target.mDefaultLl = null;
    target.mDefaultTipTv = null;
  }
}
