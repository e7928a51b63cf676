/*
 * Connects HYBigNewCoffeeActivity to its layout. The constructor looks up four views by id into
 * the activity's fields and sends clicks on the back and search buttons to onViewClicked. unbind
 * undoes both.
 */
package com.albefen.jiuducaijing.activity.main;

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

public class HYBigNewCoffeeActivity_ViewBinding<T extends HYBigNewCoffeeActivity> implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  protected T target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View outLogView;

  private View bigCoffeeSeekView;

  @UiThread
  public HYBigNewCoffeeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field.
    target.bigCoffeeTitle = Utils.findRequiredViewAsType(source, R.id.big_coffee_title, "field 'bigCoffeeTitle'", TextView.class);
    target.bigCoffeeRv = Utils.findRequiredViewAsType(source, R.id.big_coffee_rv, "field 'bigCoffeeRv'", PullRecyclerView.class);
    target.alreadyBj = Utils.findRequiredViewAsType(source, R.id.already_bj, "field 'alreadyBj'", LinearLayout.class);
    target.bigCoffeePullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.big_coffee_PullRefreshLayout, "field 'bigCoffeePullRefreshLayout'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.out_log, "method 'onViewClicked'");
    outLogView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap on back or search acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.big_coffee_seek, "method 'onViewClicked'");
    bigCoffeeSeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulls the four view fields, detaches both listeners and clears target; a second call throws
   * because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bigCoffeeTitle = null;
    target.bigCoffeeRv = null;
    target.alreadyBj = null;
    target.bigCoffeePullRefreshLayout = null;

    outLogView.setOnClickListener(null);
    outLogView = null;
    bigCoffeeSeekView.setOnClickListener(null);
    bigCoffeeSeekView = null;

    this.target = null;
  }
}
