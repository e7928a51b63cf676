/*
 * Links an AnswerQuestionActivity's fields and click handler to the views in an inflated layout.
 * The constructor finds each view by ID, casts it to the field's type and stores it in the target.
 * It also attaches a click listener to cancel. unbind reverses this and may run only once.
 */
package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyAnswer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AnswerQuestionActivity_ViewBinding<T extends AnswerQuestionActivity> implements Unbinder {
  protected T target;

  private View cancelClickView;

  @UiThread
  public AnswerQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looks the view up under the source. The description string names the field and method in the
    // error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", LinearLayout.class);
    cancelClickView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so one tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.toolbarEditorArticle = Utils.findRequiredViewAsType(source, R.id.toolbar_editor_article, "field 'toolbarEditorArticle'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.indicatorHome = Utils.findRequiredViewAsType(source, R.id.indicator_homes, "field 'indicatorHome'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancel = null;
    target.toolbarEditorArticle = null;
    target.viewPager = null;
    target.indicatorHome = null;

    // Detaches the listener so the view no longer holds a reference to the activity.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;

    this.target = null;
  }
}
