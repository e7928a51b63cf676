/*
 * Connects the title, cover image, click-count and date views of a collected-video row to a
 * CollectionVideoAdapter.ViewHolder. The constructor finds each required view by id in the row's
 * root view and casts it; a missing or mistyped view makes the lookup throw. unbind nulls all four
 * fields and the target.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class CollectionVideoAdapter$ViewHolder_ViewBinding<T extends CollectionVideoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionVideoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'textAmount'", TextView.class);
    target.textComments = Utils.findRequiredViewAsType(source, R.id.text_comments, "field 'textComments'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textTitle = null;
    target.videoImage = null;
    target.textAmount = null;
    target.textComments = null;

    this.target = null;
  }
}
