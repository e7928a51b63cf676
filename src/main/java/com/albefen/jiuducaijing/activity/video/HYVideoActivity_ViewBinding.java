/*
 * Connects the five views that HYVideoActivity reads to its fields, looking each one up by ID
 * under the given root view. findRequiredViewAsType fails when a view is missing or has another
 * type, and the quoted field name goes into that error. unbind sets the same fields back to null
 * so the activity stops holding the views.
 */
package com.albefen.jiuducaijing.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.albefen.jiuducaijing.R;

public class HYVideoActivity_ViewBinding<T extends HYVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabVideoSort = Utils.findRequiredViewAsType(source, R.id.tab_video_sort, "field 'tabVideoSort'", SlidingTabLayout.class);
    target.vpVideo = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'vpVideo'", ViewPager.class);
    target.ivHistory = Utils.findRequiredViewAsType(source, R.id.iv_video_history, "field 'ivHistory'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_video_search, "field 'llSearch'", LinearLayout.class);
    target.flPb = Utils.findRequiredViewAsType(source, R.id.fl_pb, "field 'flPb'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second unbind call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabVideoSort = null;
    target.vpVideo = null;
    target.ivHistory = null;
    target.llSearch = null;
    target.flPb = null;

    this.target = null;
  }
}
