package com.albefen.jiuducaijing.activity.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

/**
 * Binds HYCompanyManagerActivity's single RecyclerView by id, and clears it in unbind.
 */
public class HYCompanyManagerActivity_ViewBinding<T extends HYCompanyManagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYCompanyManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind is called again after the binding has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;

    this.target = null;
  }
}
