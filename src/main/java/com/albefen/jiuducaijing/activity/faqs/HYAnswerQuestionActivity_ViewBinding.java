/*
 * Binds HYAnswerQuestionActivity's views to its fields. The constructor finds each required view
 * in source, casts it and assigns it to the activity, then makes cancel's clicks call
 * target.onClick. unbind reverses this and can only run once per binding.
 */
package com.albefen.jiuducaijing.activity.faqs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomViewPager;

public class HYAnswerQuestionActivity_ViewBinding<T extends HYAnswerQuestionActivity> implements Unbinder {
  protected T target;

  private View cancelView;

  @UiThread
  public HYAnswerQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", LinearLayout.class);
    // Held so unbind can detach the listener after the activity's field is cleared.
    cancelView = view;
    // The debouncing listener routes clicks to onClick, which finishes the activity.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.toolbarEditorArticle = Utils.findRequiredViewAsType(source, R.id.toolbar_editor_article, "field 'toolbarEditorArticle'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancel = null;
    target.toolbarEditorArticle = null;
    target.viewPager = null;

    // Clearing the listener breaks its reference back to target.
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
