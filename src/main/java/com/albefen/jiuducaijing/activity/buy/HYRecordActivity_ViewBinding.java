/*
 * Connects HYRecordActivity's annotated fields and click handler to views found under a layout
 * root, and undoes the links on unbind. The constructor looks up each required id, casts it to the
 * field's type and stores it. It also wraps the back row's click in a listener that drops rapid
 * repeats before calling onClick. unbind clears the fields and the listener, and a second call
 * throws because the target is already null.
 */
package com.albefen.jiuducaijing.activity.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYRecordActivity_ViewBinding<T extends HYRecordActivity> implements Unbinder {
  protected T target;

  private View fallback1View;

  @UiThread
  public HYRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_quiz_record_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fallback_1, "field 'fallback1' and method 'onClick'");
    target.fallback1 = Utils.castView(view, R.id.fallback_1, "field 'fallback1'", LinearLayout.class);
    // Kept so that unbind can remove the click listener from the same view it was set on.
    fallback1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTv = null;
    target.fallback1 = null;
    target.record = null;

    fallback1View.setOnClickListener(null);
    fallback1View = null;

    this.target = null;
  }
}
