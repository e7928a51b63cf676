/*
 * Binds a MyAnswerAdapter.ViewHolder to the title, answer and date TextViews in its item view, and
 * clears them again. Unbind may be called only once, after the constructor has run.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class MyAnswerAdapter$ViewHolder_ViewBinding<T extends MyAnswerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyAnswerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to TextView. A missing view fails
    // with an error that names the field in the quoted text.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvAnswer = null;
    target.tvDate = null;

    this.target = null;
  }
}
