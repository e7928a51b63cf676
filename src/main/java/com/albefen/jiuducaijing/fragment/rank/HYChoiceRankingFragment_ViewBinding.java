/*
 * Fills and clears the three view fields of HYChoiceRankingFragment for Butter Knife. The
 * constructor looks each one up in the source view by id and expected type, and unbind sets them
 * back to null.
 */
package com.albefen.jiuducaijing.fragment.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

public class HYChoiceRankingFragment_ViewBinding<T extends HYChoiceRankingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYChoiceRankingFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent from the layout or the
    // view has a different type.
    target.dragGridView = Utils.findRequiredViewAsType(source, R.id.dragGridView, "field 'dragGridView'", PullRecyclerView.class);
    target.refreshChoice = Utils.findRequiredViewAsType(source, R.id.refresh_choice, "field 'refreshChoice'", PullRefreshLayout.class);
    target.failLl = Utils.findRequiredViewAsType(source, R.id.fail_ll, "field 'failLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dragGridView = null;
    target.refreshChoice = null;
    target.failLl = null;

    this.target = null;
  }
}
