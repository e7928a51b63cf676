/*
 * Fills and clears the three view fields of HYFindmatersFragment for Butter Knife. The constructor
 * looks each one up in the source view by id and expected type, and unbind sets them back to null.
 */
package com.albefen.jiuducaijing.fragment.serach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

public class HYFindmatersFragment_ViewBinding<T extends HYFindmatersFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYFindmatersFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent from the layout or the
    // view has a different type.
    target.bigCoffeeRv = Utils.findRequiredViewAsType(source, R.id.big_coffee_rv, "field 'bigCoffeeRv'", PullRecyclerView.class);
    target.alreadyBj = Utils.findRequiredViewAsType(source, R.id.already_bj, "field 'alreadyBj'", LinearLayout.class);
    target.bigCoffeePullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.big_coffee_PullRefreshLayout, "field 'bigCoffeePullRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bigCoffeeRv = null;
    target.alreadyBj = null;
    target.bigCoffeePullRefreshLayout = null;

    this.target = null;
  }
}
