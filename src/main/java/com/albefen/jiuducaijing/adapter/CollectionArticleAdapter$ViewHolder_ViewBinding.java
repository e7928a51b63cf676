/*
 * Connects the five views of a collected-article row to a CollectionArticleAdapter.ViewHolder, and
 * later clears them. The constructor looks up each view by id in the row's root view, casts it and
 * stores it in the holder's field. ButterKnife's findRequiredViewAsType throws if an id is missing
 * or the view has another type, so the row layout must contain all five. unbind nulls the fields
 * and then the target.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.RoundViews;

public class CollectionArticleAdapter$ViewHolder_ViewBinding<T extends CollectionArticleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionArticleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.artcleImg = Utils.findRequiredViewAsType(source, R.id.artcle_img, "field 'artcleImg'", RoundViews.class);
    target.artcleName = Utils.findRequiredViewAsType(source, R.id.artcle_name, "field 'artcleName'", TextView.class);
    target.artcleTime = Utils.findRequiredViewAsType(source, R.id.artcle_time, "field 'artcleTime'", TextView.class);
    target.artcleCotent = Utils.findRequiredViewAsType(source, R.id.artcle_cotent, "field 'artcleCotent'", TextView.class);
    target.artcleNum = Utils.findRequiredViewAsType(source, R.id.artcle_num, "field 'artcleNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.artcleImg = null;
    target.artcleName = null;
    target.artcleTime = null;
    target.artcleCotent = null;
    target.artcleNum = null;

    this.target = null;
  }
}
