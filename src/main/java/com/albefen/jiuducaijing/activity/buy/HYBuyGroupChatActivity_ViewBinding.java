/*
 * Binds views from the activity's layout into its fields and attaches debouncing click listeners
 * to three views, which all forward to the activity's onClick. The views that carry listeners are
 * held so that unbind can detach them. unbind also nulls the activity fields and the target. A
 * second call to unbind throws.
 */
package com.albefen.jiuducaijing.activity.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomViewPager;

public class HYBuyGroupChatActivity_ViewBinding<T extends HYBuyGroupChatActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can clear this view's click listener.
   */
  private View viewArgeeImg;

  private View viewBackImg;

  private View viewBsAgreement;

  @UiThread
  public HYBuyGroupChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTeacherNameTv = Utils.findRequiredViewAsType(source, R.id.teach_name_tv, "field 'mTeacherNameTv'", TextView.class);
    target.mBuyTv = Utils.findRequiredViewAsType(source, R.id.buy_tv, "field 'mBuyTv'", TextView.class);
    // A single lookup serves both the mArgeeImg field and its click listener, and castView checks
    // that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.argee_img, "field 'mArgeeImg' and method 'onClick'");
    target.mArgeeImg = Utils.castView(view, R.id.argee_img, "field 'mArgeeImg'", ImageView.class);
    viewArgeeImg = view;
    // Forwards to the activity's onClick, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTypeVp = Utils.findRequiredViewAsType(source, R.id.type_vp, "field 'mTypeVp'", CustomViewPager.class);

    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    // back_img gets only a listener and no field, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bs_agreement, "method 'onClick'");
    viewBsAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTeacherNameTv = null;
    target.mBuyTv = null;
    target.mArgeeImg = null;
    target.mTypeVp = null;
    target.llPoints = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the anonymous classes.
    viewArgeeImg.setOnClickListener(null);
    viewArgeeImg = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewBsAgreement.setOnClickListener(null);
    viewBsAgreement = null;

    // Cleared last; the null check above relies on this value.
    this.target = null;
  }
}
