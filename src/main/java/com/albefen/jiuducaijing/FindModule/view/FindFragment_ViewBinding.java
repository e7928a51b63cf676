/*
 * Connects a FindFragment to its inflated layout. Six LinearLayouts are looked up by id and stored
 * in the fragment's fields. The school, videos and competition views also get debouncing click
 * listeners that forward to the fragment's onClick. unbind reverses all of this, clearing the
 * fields and listeners, and can succeed only once.
 */
package com.albefen.jiuducaijing.FindModule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Views that received listeners, kept so unbind can detach them.
   */
  private View descoverySchoolView;

  private View videosView;

  private View llCompetitionView;

  @UiThread
  public FindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.fxMessage = Utils.findRequiredViewAsType(source, R.id.fx_message, "field 'fxMessage'", LinearLayout.class);
    target.FinanceCircle = Utils.findRequiredViewAsType(source, R.id.Finance_circle, "field 'FinanceCircle'", LinearLayout.class);
    // The school view is both a field and a click source, so it is fetched once and then cast; the
    // description names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.descovery_school, "field 'descoverySchool' and method 'onClick'");
    target.descoverySchool = Utils.castView(view, R.id.descovery_school, "field 'descoverySchool'", LinearLayout.class);
    descoverySchoolView = view;
    // Rapid repeat clicks are collapsed by the debouncing listener before the fragment's onClick
    // is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.openAccount = Utils.findRequiredViewAsType(source, R.id.open_account, "field 'openAccount'", LinearLayout.class);
    target.mall = Utils.findRequiredViewAsType(source, R.id.mall, "field 'mall'", LinearLayout.class);
    target.financial = Utils.findRequiredViewAsType(source, R.id.financial, "field 'financial'", LinearLayout.class);
    // The videos view has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.videos, "method 'onClick'");
    videosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_competition, "method 'onClick'");
    llCompetitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind the target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fxMessage = null;
    target.FinanceCircle = null;
    target.descoverySchool = null;
    target.openAccount = null;
    target.mall = null;
    target.financial = null;

    // Listeners are removed so the views no longer call into the fragment.
    descoverySchoolView.setOnClickListener(null);
    descoverySchoolView = null;
    videosView.setOnClickListener(null);
    videosView = null;
    llCompetitionView.setOnClickListener(null);
    llCompetitionView = null;

    this.target = null;
  }
}
