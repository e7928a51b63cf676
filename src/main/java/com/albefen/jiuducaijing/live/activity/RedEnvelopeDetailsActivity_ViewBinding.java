/*
 * Copies views from a source view into the activity's fields by id, and sends a debounced click on
 * the back view to the activity's onViewClicked. The constructor fills the fields, so the activity
 * may use them only after it returns. unbind clears the fields and the listener and may run only
 * once: a second call finds the target already null and throws IllegalStateException.
 */
package com.albefen.jiuducaijing.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedEnvelopeDetailsActivity_ViewBinding<T extends RedEnvelopeDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here because the activity has no field for the back view, and unbind needs it to detach
   * the listener.
   */
  private View viewBack;

  @UiThread
  public RedEnvelopeDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the error names the quoted field. A layout mismatch therefore fails at bind
    // time rather than at first use.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TextView.class);
    target.redEnvelopeDetailList = Utils.findRequiredViewAsType(source, R.id.red_envelope_detail_list, "field 'redEnvelopeDetailList'", RecyclerView.class);
    target.redEnvelopeDetailsHeader = Utils.findRequiredViewAsType(source, R.id.red_envelope_details_header, "field 'redEnvelopeDetailsHeader'", CircleImageView.class);
    target.redEnvelopeDetailsName = Utils.findRequiredViewAsType(source, R.id.red_envelope_details_name, "field 'redEnvelopeDetailsName'", TextView.class);
    target.redEnvelopePrice = Utils.findRequiredViewAsType(source, R.id.red_envelope_price, "field 'redEnvelopePrice'", TextView.class);
    target.redEnvelopeDetails = Utils.findRequiredViewAsType(source, R.id.red_envelope_details, "field 'redEnvelopeDetails'", TextView.class);
    target.rlRedEnvelopeDetailsPrice = Utils.findRequiredViewAsType(source, R.id.rl_red_envelope_details_price, "field 'rlRedEnvelopeDetailsPrice'", RelativeLayout.class);
    target.redEnvelopeDetailsFinishedCollar = Utils.findRequiredViewAsType(source, R.id.red_envelope_details_finished_collar, "field 'redEnvelopeDetailsFinishedCollar'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener drops a rapid repeat click, so one double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewTitle = null;
    target.redEnvelopeDetailList = null;
    target.redEnvelopeDetailsHeader = null;
    target.redEnvelopeDetailsName = null;
    target.redEnvelopePrice = null;
    target.redEnvelopeDetails = null;
    target.rlRedEnvelopeDetailsPrice = null;
    target.redEnvelopeDetailsFinishedCollar = null;

    // Removing the listener drops the anonymous class's reference to target, which the back view
    // would otherwise keep after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
