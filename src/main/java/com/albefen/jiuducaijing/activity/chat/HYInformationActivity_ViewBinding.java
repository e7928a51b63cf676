/*
 * Finds the information screen's title, its two clickable rows, its message list and its refresh
 * layout in the given root view, and stores each one in the matching field of the target activity.
 * Both rows send their clicks to the target's onClick, so that method must tell them apart by the
 * clicked view. unbind undoes the binding: it clears the fields and removes the listeners, and it
 * may be called only once.
 */
package com.albefen.jiuducaijing.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

public class HYInformationActivity_ViewBinding<T extends HYInformationActivity> implements Unbinder {
  protected T target;

  /**
   * The row views are kept here so that unbind can remove their click listeners after the target's
   * fields have been cleared.
   */
  private View viewOutLog;

  private View viewTvMessage;

  @UiThread
  public HYInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // findRequiredView throws if the layout has no view with this id. The description string only
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.out_log, "field 'outLog' and method 'onClick'");
    target.outLog = Utils.castView(view, R.id.out_log, "field 'outLog'", LinearLayout.class);
    viewOutLog = view;
    // Butter Knife's DebouncingOnClickListener calls doClick for a click only when no earlier
    // click is still waiting to be handled, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onClick'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", LinearLayout.class);
    viewTvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.chatGridView, "field 'mRv'", PullRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_collection, "field 'mRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.outLog = null;
    target.tvMessage = null;
    target.mRv = null;
    target.mRefreshLayout = null;

    viewOutLog.setOnClickListener(null);
    viewOutLog = null;
    viewTvMessage.setOnClickListener(null);
    viewTvMessage = null;
  }
}
