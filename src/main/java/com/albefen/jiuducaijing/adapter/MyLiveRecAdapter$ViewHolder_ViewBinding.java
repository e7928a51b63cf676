/*
 * Binds the eight view fields of a MyLiveRecAdapter.ViewHolder to views found by id under a source
 * view, and clears them again on unbind. Each lookup uses findRequiredViewAsType, which fails at
 * bind time if the id is absent or the view is not of the given class. The failure message names
 * the field.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class MyLiveRecAdapter$ViewHolder_ViewBinding<T extends MyLiveRecAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public MyLiveRecAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLiveAnchor = Utils.findRequiredViewAsType(source, R.id.tv_liveAnchor, "field 'tvLiveAnchor'", TextView.class);
    // ivLiveImage is looked up as a FrameLayout, the type its field declares in ViewHolder.
    target.ivLiveImage = Utils.findRequiredViewAsType(source, R.id.iv_liveImage, "field 'ivLiveImage'", FrameLayout.class);
    target.gzSignature = Utils.findRequiredViewAsType(source, R.id.gz_signature, "field 'gzSignature'", TextView.class);
    target.Category = Utils.findRequiredViewAsType(source, R.id.Category, "field 'Category'", TextView.class);
    target.cardviewNum = Utils.findRequiredViewAsType(source, R.id.cardview_num, "field 'cardviewNum'", TextView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.roomimage = Utils.findRequiredViewAsType(source, R.id.roomimage, "field 'roomimage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLiveAnchor = null;
    target.ivLiveImage = null;
    target.gzSignature = null;
    target.Category = null;
    target.cardviewNum = null;
    target.point = null;
    target.status = null;
    target.roomimage = null;

    this.target = null;
  }
}
