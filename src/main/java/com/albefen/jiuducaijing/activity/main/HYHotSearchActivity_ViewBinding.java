/*
 * Connects HYHotSearchActivity's view fields to the layout and routes its clicks. The constructor
 * looks up each required view by id in source and casts it, failing if a view is missing or of the
 * wrong type. out_log and hot_search_seek get debounced click listeners that call onViewClicked.
 * unbind reverses all of this, and calling it a second time throws IllegalStateException.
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

public class HYHotSearchActivity_ViewBinding<T extends HYHotSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can still detach the listener after the activity's own field has been
   * nulled.
   */
  private View viewOutLog;

  private View viewHotSearchSeek;

  @UiThread
  public HYHotSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The string is the description that goes into the error raised when the view is absent or of
    // the wrong type.
    target.hotSearchTitle = Utils.findRequiredViewAsType(source, R.id.hot_search_title, "field 'hotSearchTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.out_log, "field 'outLog' and method 'onViewClicked'");
    target.outLog = Utils.castView(view, R.id.out_log, "field 'outLog'", LinearLayout.class);
    viewOutLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_search_seek, "field 'hotSearchSeek' and method 'onViewClicked'");
    target.hotSearchSeek = Utils.castView(view, R.id.hot_search_seek, "field 'hotSearchSeek'", LinearLayout.class);
    viewHotSearchSeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotSearchRv = Utils.findRequiredViewAsType(source, R.id.hot_search_rv, "field 'hotSearchRv'", PullRecyclerView.class);
    target.alreadyBj = Utils.findRequiredViewAsType(source, R.id.already_bj, "field 'alreadyBj'", LinearLayout.class);
    target.hotSearchPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.hot_search_PullRefreshLayout, "field 'hotSearchPullRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag; it is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotSearchTitle = null;
    target.outLog = null;
    target.hotSearchSeek = null;
    target.hotSearchRv = null;
    target.alreadyBj = null;
    target.hotSearchPullRefreshLayout = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // callbacks into the activity.
    viewOutLog.setOnClickListener(null);
    viewOutLog = null;
    viewHotSearchSeek.setOnClickListener(null);
    viewHotSearchSeek = null;

    this.target = null;
  }
}
