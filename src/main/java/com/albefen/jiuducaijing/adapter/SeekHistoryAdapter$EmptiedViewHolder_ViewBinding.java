/*
 * Binds the single emptiedHistory TextView of a SeekHistoryAdapter.EmptiedViewHolder by id under
 * the source view, failing at bind time if that view is missing or not a TextView. unbind nulls
 * the field and the target, so a second call throws IllegalStateException.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class SeekHistoryAdapter$EmptiedViewHolder_ViewBinding<T extends SeekHistoryAdapter.EmptiedViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public SeekHistoryAdapter$EmptiedViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.emptiedHistory = Utils.findRequiredViewAsType(source, R.id.emptied_history, "field 'emptiedHistory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptiedHistory = null;

    this.target = null;
  }
}
