/*
 * Butter Knife binding for AnwserActivity. The constructor looks up each required view in source,
 * casts it and stores it in the activity's fields. For cancel and recyclerView_answer it also
 * installs a click listener that forwards to target.onClick. unbind reverses this: it clears the
 * fields, removes both listeners and drops the target, and a second call throws.
 */
package com.albefen.jiuducaijing.FindModule.Second.MessageModule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.R;

public class AnwserActivity_ViewBinding<T extends AnwserActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener installed on this view.
   */
  private View cancelView;

  private View recyclerViewAnswerView;

  @UiThread
  public AnwserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", LinearLayout.class);
    cancelView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recyclerView_answer, "field 'recyclerViewAnswer' and method 'onClick'");
    target.recyclerViewAnswer = Utils.castView(view, R.id.recyclerView_answer, "field 'recyclerViewAnswer'", RecyclerView.class);
    recyclerViewAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views get no listener, so the combined find-and-cast call is enough and no view
    // reference is kept.
    target.zwhd = Utils.findRequiredViewAsType(source, R.id.zwhd, "field 'zwhd'", NestedScrollView.class);
    target.pullAnwser = Utils.findRequiredViewAsType(source, R.id.pull_anwser, "field 'pullAnwser'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancel = null;
    target.recyclerViewAnswer = null;
    target.zwhd = null;
    target.pullAnwser = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    cancelView.setOnClickListener(null);
    cancelView = null;
    recyclerViewAnswerView.setOnClickListener(null);
    recyclerViewAnswerView = null;

    // Clearing target makes any later unbind hit the guard above.
    this.target = null;
  }
}
