/*
 * Fills the three view fields of a HongBaoAdapter.ViewHolder from one row by id, and unbind clears
 * them. A row that lacks any of the ids, or holds a view of another class there, throws when the
 * holder is created. Calling unbind a second time throws IllegalStateException.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.R;

public class HongBaoAdapter$ViewHolder_ViewBinding<T extends HongBaoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HongBaoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.HBTXS = Utils.findRequiredViewAsType(source, R.id.HBTXS, "field 'HBTXS'", RoundViews.class);
    target.HBMZ = Utils.findRequiredViewAsType(source, R.id.HBMZ, "field 'HBMZ'", TextView.class);
    target.HBJES = Utils.findRequiredViewAsType(source, R.id.HBJES, "field 'HBJES'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.HBTXS = null;
    target.HBMZ = null;
    target.HBJES = null;

    this.target = null;
  }
}
