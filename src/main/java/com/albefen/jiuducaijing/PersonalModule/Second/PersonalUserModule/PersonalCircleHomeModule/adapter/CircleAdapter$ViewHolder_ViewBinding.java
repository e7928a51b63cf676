/*
 * ButterKnife binding for CircleAdapter.ViewHolder. The constructor looks up all nine row views in
 * the inflated item view and stores each one in the holder's matching field, and unbind() sets
 * them back to null. ButterKnife.bind in the holder's constructor finds this class by name and
 * runs it, so the fields are filled before that constructor goes on.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PersonalCircleHomeModule.adapter;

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

    // findRequiredViewAsType throws if an id is absent from the item layout or its view has
    // another class, so item_gridview_circle must hold all nine ids with these types. The quoted
    // field name serves only in that error message.
    target.circlePhoto = Utils.findRequiredViewAsType(source, R.id.circle_photo, "field 'circlePhoto'", RoundViews.class);
    target.circleName = Utils.findRequiredViewAsType(source, R.id.circle_name, "field 'circleName'", TextView.class);
    target.circleImg = Utils.findRequiredViewAsType(source, R.id.circle_img, "field 'circleImg'", ImageView.class);
    target.circleTime = Utils.findRequiredViewAsType(source, R.id.circle_time, "field 'circleTime'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvDianZan = Utils.findRequiredViewAsType(source, R.id.tv_DianZan, "field 'tvDianZan'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvExamin = Utils.findRequiredViewAsType(source, R.id.tv_examine_state, "field 'tvExamin'", TextView.class);
    target.tvDivide = Utils.findRequiredViewAsType(source, R.id.tv_divide, "field 'tvDivide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once: a second call finds target null and throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circlePhoto = null;
    target.circleName = null;
    target.circleImg = null;
    target.circleTime = null;
    target.title = null;
    target.tvDianZan = null;
    target.ivDelete = null;
    target.tvExamin = null;
    target.tvDivide = null;

    this.target = null;
  }
}
