/*
 * ButterKnife binding for CircleFragment: it fills the three view fields from the inflated
 * fragment_circle view, and unbind() clears them. ButterKnife.bind in onCreateView runs this
 * constructor, so the fields are set before the scroll listener is added.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PersonalCircleHomeModule.view.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class CircleFragment_ViewBinding<T extends CircleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CircleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has another class.
    target.dragGridView = Utils.findRequiredViewAsType(source, R.id.dragGridView, "field 'dragGridView'", RecyclerView.class);
    target.circleT = Utils.findRequiredViewAsType(source, R.id.circle_t, "field 'circleT'", NestedScrollView.class);
    target.activityNickname = Utils.findRequiredViewAsType(source, R.id.activity_nickname, "field 'activityNickname'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dragGridView = null;
    target.circleT = null;
    target.activityNickname = null;

    this.target = null;
  }
}
