/*
 * Binds a MyQuestionAdapter.ViewHolder to the title and date TextViews in its row, and clears them
 * on unbind. A second unbind throws IllegalStateException.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class MyQuestionAdapter$ViewHolder_ViewBinding<T extends MyQuestionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyQuestionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups search source by id and cast to TextView. A missing view fails with an error
    // that names the quoted field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDate = null;

    this.target = null;
  }
}
