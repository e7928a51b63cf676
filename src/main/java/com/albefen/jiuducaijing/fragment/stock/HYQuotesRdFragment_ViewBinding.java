/*
 * Binds the views of a HYQuotesRdFragment by resource id into the fragment's own fields and clears
 * them again on unbind. The constructor looks up each id under the given source view and stores
 * the result on the target. unbind nulls each of those fields and then drops the target, so a
 * second call to it fails loudly instead of running again.
 */
package com.albefen.jiuducaijing.fragment.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;
import com.albefen.jiuducaijing.widget.QuotesIndexView;

public class HYQuotesRdFragment_ViewBinding<T extends HYQuotesRdFragment> implements Unbinder {
  /**
   * Set only from construction until unbind; null afterwards marks the binding as released.
   */
  protected T target;

  @UiThread
  public HYQuotesRdFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent under source or the view is
    // not of the given class, so a layout change shows up here rather than as a later null.
    target.qIndexLeft = Utils.findRequiredViewAsType(source, R.id.qIndex_left, "field 'qIndexLeft'", QuotesIndexView.class);
    target.qIndexRight = Utils.findRequiredViewAsType(source, R.id.qIndex_right, "field 'qIndexRight'", QuotesIndexView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvMyOption = Utils.findRequiredViewAsType(source, R.id.tv_my_option, "field 'tvMyOption'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlvQuotesHot = Utils.findRequiredViewAsType(source, R.id.rlv_quotes_hot, "field 'rlvQuotesHot'", PullRecyclerView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    target.tvChangeBatch = Utils.findRequiredViewAsType(source, R.id.tv_change_batch, "field 'tvChangeBatch'", TextView.class);
    target.textviewHot = Utils.findRequiredViewAsType(source, R.id.textview_hot, "field 'textviewHot'", TextView.class);

    // Bound as a plain View with no class check, and the id view1 does not match the field name
    // viewLine.
    target.viewLine = Utils.findRequiredView(source, R.id.view1, "field 'viewLine'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, after the fields were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qIndexLeft = null;
    target.qIndexRight = null;
    target.llSearch = null;
    target.tvMyOption = null;
    target.rlTitle = null;
    target.rlvQuotesHot = null;
    target.pullRefreshLayout = null;
    target.tvChangeBatch = null;
    target.textviewHot = null;
    target.viewLine = null;
    this.target = null;
  }
}
