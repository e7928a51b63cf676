/*
 * Fills a reservation row holder's two text views from the inflated item view when
 * ReservationAdapter.ViewHolder calls ButterKnife.bind. unbind nulls both fields, and a second
 * call throws IllegalStateException.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.ReservationModule.view.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class ReservationAdapter$ViewHolder_ViewBinding<T extends ReservationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReservationAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids are required, so a missing or wrongly typed view makes construction fail.
    target.reservationData = Utils.findRequiredViewAsType(source, R.id.reservation_data, "field 'reservationData'", TextView.class);
    target.reservationXq = Utils.findRequiredViewAsType(source, R.id.reservation_xq, "field 'reservationXq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reservationData = null;
    target.reservationXq = null;

    this.target = null;
  }
}
