/*
 * Looks up the five views of a GuessRecyAdapter.ViewHolder in its row by id, casting each to its
 * field type and throwing if one is missing or mismatched. unbind nulls them again, and a second
 * unbind throws.
 */
package com.albefen.jiuducaijing.FindModule.Second.VideoModule.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class GuessRecyAdapter$ViewHolder_ViewBinding<T extends GuessRecyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GuessRecyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGuess = Utils.findRequiredViewAsType(source, R.id.iv_guess, "field 'ivGuess'", ImageView.class);
    target.titleGuess = Utils.findRequiredViewAsType(source, R.id.title_guess, "field 'titleGuess'", TextView.class);
    target.descriptionGuess = Utils.findRequiredViewAsType(source, R.id.description_guess, "field 'descriptionGuess'", TextView.class);
    target.timesPlayGuess = Utils.findRequiredViewAsType(source, R.id.times_play_guess, "field 'timesPlayGuess'", TextView.class);
    // itemGuessLayout must be a LinearLayout in the row, or the cast fails when the holder is
    // bound.
    target.itemGuessLayout = Utils.findRequiredViewAsType(source, R.id.item_guess_layout, "field 'itemGuessLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the unbound flag, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGuess = null;
    target.titleGuess = null;
    target.descriptionGuess = null;
    target.timesPlayGuess = null;
    target.itemGuessLayout = null;

    this.target = null;
  }
}
