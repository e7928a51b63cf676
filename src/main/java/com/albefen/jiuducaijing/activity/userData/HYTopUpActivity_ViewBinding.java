/*
 * Binds the six views of HYTopUpActivity's layout into its fields by id, and clears them again on
 * unbind.
 */
package com.albefen.jiuducaijing.activity.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYTopUpActivity_ViewBinding<T extends HYTopUpActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYTopUpActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field's name if the id is missing from source or the
    // view has another type, so the layout must hold all six ids.
    target.zwtws = Utils.findRequiredViewAsType(source, R.id.zwtws, "field 'zwtws'", LinearLayout.class);
    target.jzcw = Utils.findRequiredViewAsType(source, R.id.jzcw, "field 'jzcw'", LinearLayout.class);
    target.outIssueDetailsActivity = Utils.findRequiredViewAsType(source, R.id.out_IssueDetailsActivity, "field 'outIssueDetailsActivity'", LinearLayout.class);
    target.titleTm = Utils.findRequiredViewAsType(source, R.id.title_tm, "field 'titleTm'", TextView.class);
    target.topUp = Utils.findRequiredViewAsType(source, R.id.top_up, "field 'topUp'", TextView.class);
    target.webConsultDetails = Utils.findRequiredViewAsType(source, R.id.web_consults_details, "field 'webConsultDetails'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.zwtws = null;
    target.jzcw = null;
    target.outIssueDetailsActivity = null;
    target.titleTm = null;
    target.topUp = null;
    target.webConsultDetails = null;

    this.target = null;
  }
}
