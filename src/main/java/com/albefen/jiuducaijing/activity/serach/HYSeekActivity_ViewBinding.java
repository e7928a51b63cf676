/*
 * Binds the eight views of HYSeekActivity into target's fields: each id is looked up in source and
 * checked against its expected class, failing if absent or of another type. unbind sets every one
 * of those fields back to null and drops target.
 */
package com.albefen.jiuducaijing.activity.serach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomViewPager;

public class HYSeekActivity_ViewBinding<T extends HYSeekActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYSeekActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The layout must contain all eight ids, or construction fails at the first missing one.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tabBarKeywordEt = Utils.findRequiredViewAsType(source, R.id.tab_bar_keyword_et, "field 'tabBarKeywordEt'", EditText.class);
    target.tabBarCancelTv = Utils.findRequiredViewAsType(source, R.id.tab_bar_cancel_tv, "field 'tabBarCancelTv'", TextView.class);
    target.viewPagerSeek = Utils.findRequiredViewAsType(source, R.id.view_pager_seek, "field 'viewPagerSeek'", CustomViewPager.class);
    target.clearKeywordIv = Utils.findRequiredViewAsType(source, R.id.clear_keyword_iv, "field 'clearKeywordIv'", ImageView.class);
    target.seekHistory = Utils.findRequiredViewAsType(source, R.id.seek_history, "field 'seekHistory'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.seekContent = Utils.findRequiredViewAsType(source, R.id.seek_content, "field 'seekContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against double unbinding: after the first call target is null and this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.tabBarKeywordEt = null;
    target.tabBarCancelTv = null;
    target.viewPagerSeek = null;
    target.clearKeywordIv = null;
    target.seekHistory = null;
    target.llHistory = null;
    target.seekContent = null;

    // Dropping target is what makes the null check above fire on a repeat call.
    this.target = null;
  }
}
