/*
 * Assigns the four views that HYHomePageFragment uses to its fields from the inflated root, and
 * nulls them again in unbind. No listeners are set here; the fragment wires the search row, the
 * list and refresh itself. The constructor throws if an id is missing or the view has the wrong
 * type, and unbind throws if called a second time.
 */
package com.albefen.jiuducaijing.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;

public class HYHomePageFragment_ViewBinding<T extends HYHomePageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYHomePageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabBarKeywordEt = Utils.findRequiredViewAsType(source, R.id.tab_bar_keyword_et, "field 'tabBarKeywordEt'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.chatRv = Utils.findRequiredViewAsType(source, R.id.chatGridView, "field 'chatRv'", RecyclerView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBarKeywordEt = null;
    target.linear = null;
    target.chatRv = null;
    target.pullRefreshLayout = null;
  }
}
