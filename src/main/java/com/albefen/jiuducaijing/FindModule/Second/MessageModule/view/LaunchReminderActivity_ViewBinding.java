/*
 * Butter Knife binding for LaunchReminderActivity. The constructor finds each required view in
 * source, casts it and assigns it to the activity's fields. Only out_log and deletes get a
 * debouncing click listener that forwards to target.onClick, so only those two views are kept for
 * unbind. unbind clears all six fields, removes the two listeners and drops the target, so any
 * later call throws IllegalStateException.
 */
package com.albefen.jiuducaijing.FindModule.Second.MessageModule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.Launch.ItemRemoveRecyclerView;

public class LaunchReminderActivity_ViewBinding<T extends LaunchReminderActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener from this view.
   */
  private View outLogView;

  private View deletesView;

  @UiThread
  public LaunchReminderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.out_log, "field 'outLog' and method 'onClick'");
    target.outLog = Utils.castView(view, R.id.out_log, "field 'outLog'", LinearLayout.class);
    outLogView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks, so a fast double tap on the
    // back bar reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deletes, "field 'deletes' and method 'onClick'");
    target.deletes = Utils.castView(view, R.id.deletes, "field 'deletes'", LinearLayout.class);
    deletesView = view;
    // The delete-all button goes through the same onClick as the back bar; the activity tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType both finds the view and checks its class, so a layout mismatch fails
    // here and not at first use.
    target.idItemRemoveRecyclerview = Utils.findRequiredViewAsType(source, R.id.id_item_remove_recyclerview, "field 'idItemRemoveRecyclerview'", ItemRemoveRecyclerView.class);
    target.xiaoxi = Utils.findRequiredViewAsType(source, R.id.xiaoxi, "field 'xiaoxi'", NestedScrollView.class);
    target.reminderLogin = Utils.findRequiredViewAsType(source, R.id.reminder_Login, "field 'reminderLogin'", ProgressBar.class);
    target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.refresh_recyclerview, "field 'refreshRecyclerview'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; the bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outLog = null;
    target.deletes = null;
    target.idItemRemoveRecyclerview = null;
    target.xiaoxi = null;
    target.reminderLogin = null;
    target.refreshRecyclerview = null;

    // Detaching the listeners stops the views from keeping the activity alive through the
    // anonymous listener classes.
    outLogView.setOnClickListener(null);
    outLogView = null;
    deletesView.setOnClickListener(null);
    deletesView = null;

    this.target = null;
  }
}
