/*
 * Wires HYQuizWebActivity to its layout. The fallback control becomes both the fallback1 field and
 * the source of onClick taps, and the web view and title text are looked up into their fields.
 * unbind nulls these fields, removes the listener and refuses a second call.
 */
package com.albefen.jiuducaijing.live.activity;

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

public class HYQuizWebActivity_ViewBinding<T extends HYQuizWebActivity> implements Unbinder {
  protected T target;

  private View fallbackView;

  @UiThread
  public HYQuizWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView then throws if that view is not
    // a LinearLayout.
    view = Utils.findRequiredView(source, R.id.fallback_1, "field 'fallback1' and method 'onClick'");
    target.fallback1 = Utils.castView(view, R.id.fallback_1, "field 'fallback1'", LinearLayout.class);
    fallbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onClick takes no view, so the tapped view is dropped here.
        target.onClick();
      }
    });
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", WebView.class);
    target.mTvQuizRecordTitle = Utils.findRequiredViewAsType(source, R.id.tv_quiz_record_title, "field 'mTvQuizRecordTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fallback1 = null;
    target.record = null;
    target.mTvQuizRecordTitle = null;

    fallbackView.setOnClickListener(null);
    fallbackView = null;

    this.target = null;
  }
}
