/*
 * Binds the seekHistoryContext TextView of a SeekHistoryAdapter.ViewHolder by id under the source
 * view; the lookup fails at bind time if the view is missing or not a TextView. unbind clears the
 * field and the target, and throws IllegalStateException if called again.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class SeekHistoryAdapter$ViewHolder_ViewBinding<T extends SeekHistoryAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public SeekHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.seekHistoryContext = Utils.findRequiredViewAsType(source, R.id.seek_history_context, "field 'seekHistoryContext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seekHistoryContext = null;

    this.target = null;
  }
}
