package com.albefen.jiuducaijing.activity.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

/**
 * Only issue_point_tv is bound; the view must exist in activity_user_point or binding throws.
 */
public class HYUserPointActivity_ViewBinding<T extends HYUserPointActivity> implements Unbinder {
  protected T target;

  private View issuePointView;

  @UiThread
  public HYUserPointActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.issue_point_tv, "method 'onClick'");
    issuePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    issuePointView.setOnClickListener(null);
    issuePointView = null;

    this.target = null;
  }
}
