/*
 * Binds the five view fields of a VIPLiveAdapter.ViewHolder, one ImageView and four TextViews, to
 * views found by id under the source view, and nulls them on unbind. Each lookup fails at bind
 * time when its id is missing or the view has another class. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class VIPLiveAdapter$ViewHolder_ViewBinding<T extends VIPLiveAdapter.ViewHolder> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its null state is what the repeat check reads.
   */
  protected T target;

  @UiThread
  public VIPLiveAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.vipIvGuess = Utils.findRequiredViewAsType(source, R.id.vip_iv_guess, "field 'vipIvGuess'", ImageView.class);
    target.vipTitleGuess = Utils.findRequiredViewAsType(source, R.id.vip_title_guess, "field 'vipTitleGuess'", TextView.class);
    target.vipDescriptionGuess = Utils.findRequiredViewAsType(source, R.id.vip_description_guess, "field 'vipDescriptionGuess'", TextView.class);
    target.vipTimesPlayGuess = Utils.findRequiredViewAsType(source, R.id.vip_times_play_guess, "field 'vipTimesPlayGuess'", TextView.class);
    target.vipTimesPlayMoney = Utils.findRequiredViewAsType(source, R.id.vip_times_play_money, "field 'vipTimesPlayMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vipIvGuess = null;
    target.vipTitleGuess = null;
    target.vipDescriptionGuess = null;
    target.vipTimesPlayGuess = null;
    target.vipTimesPlayMoney = null;

    this.target = null;
  }
}
