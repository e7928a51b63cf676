/*
 * Connects MainActivity's eight tab-bar icon and label fields to views found under the given root.
 * The constructor looks each one up by id and requires it to exist with the stated type. unbind
 * then sets every field back to null and drops the target.
 */
package com.albefen.jiuducaijing.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    target.ivMe = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'ivMe'", ImageView.class);
    target.ivDiscovery = Utils.findRequiredViewAsType(source, R.id.iv_discovery, "field 'ivDiscovery'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvDiscovery = Utils.findRequiredViewAsType(source, R.id.tv_discovery, "field 'tvDiscovery'", TextView.class);
    target.tvMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHome = null;
    target.ivAttention = null;
    target.ivMe = null;
    target.ivDiscovery = null;
    target.tvHome = null;
    target.tvAttention = null;
    target.tvDiscovery = null;
    target.tvMe = null;

    // Clearing target last is what lets the check above detect a repeat call.
    this.target = null;
  }
}
