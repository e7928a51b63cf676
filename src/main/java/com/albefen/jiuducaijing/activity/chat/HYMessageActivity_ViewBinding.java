/*
 * Finds the message center's two lists, its private-chat header, its refresh layout, its back row,
 * its search bar and its progress bar in the given root view, and assigns them to the target
 * activity's fields. Only the back row gets a click listener, and it forwards clicks to the
 * target's onClick. unbind clears every field and removes that listener, and it fails if called a
 * second time.
 */
package com.albefen.jiuducaijing.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;

public class HYMessageActivity_ViewBinding<T extends HYMessageActivity> implements Unbinder {
  protected T target;

  /**
   * The back row is kept here so its listener can still be removed after the target's outMsg field
   * has been set to null.
   */
  private View viewOutMsg;

  @UiThread
  public HYMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSystemRv = Utils.findRequiredViewAsType(source, R.id.system_list, "field 'mSystemRv'", RecyclerView.class);
    target.privateChat = Utils.findRequiredViewAsType(source, R.id.private_chat, "field 'privateChat'", TextView.class);
    target.mPrivateRv = Utils.findRequiredViewAsType(source, R.id.collection_list, "field 'mPrivateRv'", RecyclerView.class);
    target.mPullRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_collection, "field 'mPullRefresh'", PullRefreshLayout.class);
    // The description string names both the field and the onClick method, so a missing out_msg
    // view produces an error that mentions both.
    view = Utils.findRequiredView(source, R.id.out_msg, "field 'outMsg' and method 'onClick'");
    target.outMsg = Utils.castView(view, R.id.out_msg, "field 'outMsg'", LinearLayout.class);
    viewOutMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.globalSearch = Utils.findRequiredViewAsType(source, R.id.global_search_action_bar_rl, "field 'globalSearch'", RelativeLayout.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared before the fields, so a second call to unbind throws instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSystemRv = null;
    target.privateChat = null;
    target.mPrivateRv = null;
    target.mPullRefresh = null;
    target.outMsg = null;
    target.globalSearch = null;
    target.myProgressBar = null;

    viewOutMsg.setOnClickListener(null);
    viewOutMsg = null;
  }
}
