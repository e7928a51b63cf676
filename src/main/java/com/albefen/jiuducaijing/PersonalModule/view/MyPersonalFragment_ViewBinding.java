/*
 * Fills MyPersonalFragment's view fields from a root view and clears them again: the constructor
 * finds the refresh layout, the app bar and the announcement, apprentice, vip, Playback and
 * my-message rows by id, requiring each to exist with the named type, and unbind nulls them all
 * and forgets the fragment.
 */
package com.albefen.jiuducaijing.PersonalModule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.R;

public class MyPersonalFragment_ViewBinding<T extends MyPersonalFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyPersonalFragment_ViewBinding(T target, View source) {
    this.target = target;

    // An id missing from the layout, or bound to another view type, stops binding with an error
    // naming the field, e.g. field 'swipeRefresh'.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", PullRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.announcement = Utils.findRequiredViewAsType(source, R.id.announcement, "field 'announcement'", LinearLayout.class);
    target.apprentice = Utils.findRequiredViewAsType(source, R.id.apprentice, "field 'apprentice'", LinearLayout.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", LinearLayout.class);
    target.Playback = Utils.findRequiredViewAsType(source, R.id.Playback, "field 'Playback'", LinearLayout.class);
    target.myMessage = Utils.findRequiredViewAsType(source, R.id.my_message, "field 'myMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is one-shot: once target is cleared below, another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefresh = null;
    target.appBarLayout = null;
    target.announcement = null;
    target.apprentice = null;
    target.vip = null;
    target.Playback = null;
    target.myMessage = null;

    // Clearing target last lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
