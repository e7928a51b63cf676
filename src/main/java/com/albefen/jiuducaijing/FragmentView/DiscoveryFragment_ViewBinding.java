/*
 * Connects DiscoveryFragment's six annotated LinearLayout fields and its onClick handler to the
 * inflated layout, and later disconnects them. The constructor finds each required view by id and
 * casts it to LinearLayout, throwing with the field's description if the id is missing or the type
 * differs. Only the videos and competition views get a listener, which forwards to target.onClick.
 * Those two views are kept so unbind can detach the listeners. unbind nulls every bound field and
 * clears target, so a second call throws IllegalStateException.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class DiscoveryFragment_ViewBinding<T extends DiscoveryFragment> implements Unbinder {
  protected T target;

  private View viewVideos;

  private View viewLlCompetition;

  @UiThread
  public DiscoveryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both clickable views; each is also copied into its own field for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.videos, "field 'videos' and method 'onClick'");
    target.videos = Utils.castView(view, R.id.videos, "field 'videos'", LinearLayout.class);
    viewVideos = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not open two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.descoverySchool = Utils.findRequiredViewAsType(source, R.id.descovery_school, "field 'descoverySchool'", LinearLayout.class);
    target.openAccount = Utils.findRequiredViewAsType(source, R.id.open_account, "field 'openAccount'", LinearLayout.class);
    target.mall = Utils.findRequiredViewAsType(source, R.id.mall, "field 'mall'", LinearLayout.class);
    target.financial = Utils.findRequiredViewAsType(source, R.id.financial, "field 'financial'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_competition, "field 'llCompetition' and method 'onClick'");
    target.llCompetition = Utils.castView(view, R.id.ll_competition, "field 'llCompetition'", LinearLayout.class);
    viewLlCompetition = view;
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
    // target doubles as the "still bound" flag; it is nulled at the end of unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videos = null;
    target.descoverySchool = null;
    target.openAccount = null;
    target.mall = null;
    target.financial = null;
    target.llCompetition = null;

    // Removing the listeners drops their references to target, so the views no longer hold the
    // fragment.
    viewVideos.setOnClickListener(null);
    viewVideos = null;
    viewLlCompetition.setOnClickListener(null);
    viewLlCompetition = null;

    this.target = null;
  }
}
