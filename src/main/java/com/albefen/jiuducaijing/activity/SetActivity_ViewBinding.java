/*
 * Binds SetActivity's outLog and progressBarSet fields and forwards clicks on outLog to
 * target.onClick() through ButterKnife's DebouncingOnClickListener, which drops rapid repeated
 * taps. outLogView is kept so that unbind can remove that listener. unbind works only once,
 * because the cleared target makes a second call throw IllegalStateException.
 */
package com.albefen.jiuducaijing.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  private View outLogView;

  @UiThread
  public SetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.out_log, "field 'outLog' and method 'onClick'");
    target.outLog = Utils.castView(view, R.id.out_log, "field 'outLog'", LinearLayout.class);
    outLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.progressBarSet = Utils.findRequiredViewAsType(source, R.id.progressBar_set, "field 'progressBarSet'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outLog = null;
    target.progressBarSet = null;

    // Removing the listener drops the anonymous class's reference to target.
    outLogView.setOnClickListener(null);
    outLogView = null;
  }
}
