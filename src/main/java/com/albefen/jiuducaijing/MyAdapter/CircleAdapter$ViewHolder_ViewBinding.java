/*
 * Connects the six view fields of CircleAdapter.ViewHolder to the views inside one inflated row
 * and later releases them. ButterKnife.bind in the holder's constructor reaches this class. Its
 * constructor fills every field, and unbind clears them along with the stored target, so a second
 * unbind finds target null and throws.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.R;

public class CircleAdapter$ViewHolder_ViewBinding<T extends CircleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CircleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the row or the view has another type, and the
    // quoted field text goes into that message.
    target.circlePhoto = Utils.findRequiredViewAsType(source, R.id.circle_photo, "field 'circlePhoto'", RoundViews.class);
    target.circleName = Utils.findRequiredViewAsType(source, R.id.circle_name, "field 'circleName'", TextView.class);
    target.circleImg = Utils.findRequiredViewAsType(source, R.id.circle_img, "field 'circleImg'", ImageView.class);
    target.circleTime = Utils.findRequiredViewAsType(source, R.id.circle_time, "field 'circleTime'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvDianZan = Utils.findRequiredViewAsType(source, R.id.tv_DianZan, "field 'tvDianZan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circlePhoto = null;
    target.circleName = null;
    target.circleImg = null;
    target.circleTime = null;
    target.title = null;
    target.tvDianZan = null;

    // Dropping the target reference means this binding no longer holds on to the holder after
    // unbinding.
    this.target = null;
  }
}
