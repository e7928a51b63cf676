/*
 * Connects VideoSpageActivity's bound fields to views found under the source view and routes
 * clicks on the search, back and placeholder views to its onViewClicked. Each required lookup
 * fails with an exception if the view is missing or of another type. Clicks go through a
 * debouncing listener, which ignores rapid repeated clicks. unbind reverses the setup: it nulls
 * the fields, detaches the three listeners and can run only once.
 */
package com.albefen.jiuducaijing.FindModule.Second.VideoSpageModule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoSpageActivity_ViewBinding<T extends VideoSpageActivity> implements Unbinder {
  protected T target;

  /**
   * Only the three clickable views are kept, so their listeners can be removed in unbind.
   */
  private View searchClickView;

  private View outLogClickView;

  private View zwgzAttentionClickView;

  @UiThread
  public VideoSpageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is fetched untyped and then cast, so the same object gets both the field assignment
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", LinearLayout.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, which tells them apart by the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_log, "field 'outLog' and method 'onViewClicked'");
    target.outLog = Utils.castView(view, R.id.out_log, "field 'outLog'", LinearLayout.class);
    outLogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.indicatorVideo = Utils.findRequiredViewAsType(source, R.id.indicator_video, "field 'indicatorVideo'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.zwgz_attention, "field 'zwgzAttention' and method 'onViewClicked'");
    target.zwgzAttention = Utils.castView(view, R.id.zwgz_attention, "field 'zwgzAttention'", LinearLayout.class);
    zwgzAttentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.search = null;
    target.outLog = null;
    target.toolbar = null;
    target.indicatorVideo = null;
    target.viewPager = null;
    target.video = null;
    target.zwgzAttention = null;

    // Removing the listeners drops the references they hold to the activity through target.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    outLogClickView.setOnClickListener(null);
    outLogClickView = null;
    zwgzAttentionClickView.setOnClickListener(null);
    zwgzAttentionClickView = null;

    // Clearing target is what marks the bindings as released for the check above.
    this.target = null;
  }
}
