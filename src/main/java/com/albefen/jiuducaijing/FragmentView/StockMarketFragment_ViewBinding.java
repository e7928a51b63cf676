/*
 * Looks up zwgz_attention in source as a required ImageView and stores it in StockMarketFragment's
 * zwgzAttention. unbind later sets both that field and target to null.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class StockMarketFragment_ViewBinding<T extends StockMarketFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StockMarketFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz_attention, "field 'zwgzAttention'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the first unbind sets target to null, calling it again fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zwgzAttention = null;

    this.target = null;
  }
}
