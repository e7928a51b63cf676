/*
 * Wires SeekActivity's four view fields to views found by id in a source view and sends clicks on
 * the cancel label and clear icon to its onClick. Each lookup fails at once if the id is missing
 * or the view has another type. The two clickable views are kept in fields so unbind can detach
 * their listeners, null every binding and clear the target; a second unbind throws.
 */
package com.albefen.jiuducaijing.SeekModule.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.R;

public class SeekActivity_ViewBinding<T extends SeekActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the cancel label, and the next field the clear icon, only so unbind can remove their
   * click listeners.
   */
  private View view2131624450;

  private View view2131624449;

  @UiThread
  public SeekActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabBarKeywordEt = Utils.findRequiredViewAsType(source, R.id.tab_bar_keyword_et, "field 'tabBarKeywordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tab_bar_cancel_tv, "field 'tabBarCancelTv' and method 'onClick'");
    target.tabBarCancelTv = Utils.castView(view, R.id.tab_bar_cancel_tv, "field 'tabBarCancelTv'", TextView.class);
    view2131624450 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its next queued
    // task, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPagerSeek = Utils.findRequiredViewAsType(source, R.id.view_pager_seek, "field 'viewPagerSeek'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.clear_keyword_iv, "field 'clearKeywordIv' and method 'onClick'");
    target.clearKeywordIv = Utils.castView(view, R.id.clear_keyword_iv, "field 'clearKeywordIv'", ImageView.class);
    view2131624449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tabBarKeywordEt = null;
    target.tabBarCancelTv = null;
    target.viewPagerSeek = null;
    target.clearKeywordIv = null;

    view2131624450.setOnClickListener(null);
    view2131624450 = null;
    view2131624449.setOnClickListener(null);
    view2131624449 = null;

    this.target = null;
  }
}
