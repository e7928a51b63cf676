/*
 * Binds hostVIP and articleNot of HYVIPLiveFragment from its inflated layout and clears them on
 * unbind. The constructor requires a RecyclerView with id host_VIP and a LinearLayout with id
 * article_not.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYVIPLiveFragment_ViewBinding<T extends HYVIPLiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYVIPLiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.hostVIP = Utils.findRequiredViewAsType(source, R.id.host_VIP, "field 'hostVIP'", RecyclerView.class);
    target.articleNot = Utils.findRequiredViewAsType(source, R.id.article_not, "field 'articleNot'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hostVIP = null;
    target.articleNot = null;

    this.target = null;
  }
}
