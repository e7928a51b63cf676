/*
 * Binds HYSeekMessageActivity's view fields to layout views by id and routes clicks on the clear
 * icon, the cancel label and the view with id linear to onViewClicked. It keeps its own references
 * to these three clickable views so that unbind can detach their listeners. unbind nulls every
 * bound field and may be called only once.
 */
package com.albefen.jiuducaijing.activity.serach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYSeekMessageActivity_ViewBinding<T extends HYSeekMessageActivity> implements Unbinder {
  protected T target;

  private View clearKeywordView;

  private View cancelView;

  private View linearView;

  /**
   * Required lookups throw if an id is missing from the layout. The clear icon and cancel label
   * are each found once and then used both as a typed field and as a click target. The clicks go
   * through DebouncingOnClickListener, which drops rapid repeat taps.
   */
  @UiThread
  public HYSeekMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tabBarKeywordEt = Utils.findRequiredViewAsType(source, R.id.tab_bar_keyword_et, "field 'tabBarKeywordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_keyword_iv, "field 'clearKeywordIv' and method 'onViewClicked'");
    target.clearKeywordIv = Utils.castView(view, R.id.clear_keyword_iv, "field 'clearKeywordIv'", ImageView.class);
    clearKeywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_bar_cancel_tv, "field 'tabBarCancelTv' and method 'onViewClicked'");
    target.tabBarCancelTv = Utils.castView(view, R.id.tab_bar_cancel_tv, "field 'tabBarCancelTv'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    target.collectionList = Utils.findRequiredViewAsType(source, R.id.collection_list, "field 'collectionList'", RecyclerView.class);
    target.zwgz = Utils.findRequiredViewAsType(source, R.id.zwgz, "field 'zwgz'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.linear, "method 'onViewClicked'");
    linearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.tabBarKeywordEt = null;
    target.clearKeywordIv = null;
    target.tabBarCancelTv = null;
    target.collectionList = null;
    target.zwgz = null;

    // Listeners are removed from the saved views so the anonymous listeners, which hold the
    // activity, no longer stay reachable through the view tree.
    clearKeywordView.setOnClickListener(null);
    clearKeywordView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    linearView.setOnClickListener(null);
    linearView = null;

    this.target = null;
  }
}
