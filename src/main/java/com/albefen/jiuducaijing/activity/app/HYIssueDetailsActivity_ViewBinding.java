/*
 * Assigns each of HYIssueDetailsActivity's six bound view fields from a source view and clears
 * them in unbind. No click listeners are set here; the activity attaches its own in
 * loadIssueContent. unbind throws IllegalStateException on a second call, because target is nulled
 * at the end.
 */
package com.albefen.jiuducaijing.activity.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYIssueDetailsActivity_ViewBinding<T extends HYIssueDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYIssueDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.outIssueDetailsActivityS = Utils.findRequiredViewAsType(source, R.id.out_IssueDetailsActivity_s, "field 'outIssueDetailsActivityS'", LinearLayout.class);
    target.titleTmS = Utils.findRequiredViewAsType(source, R.id.title_tm_s, "field 'titleTmS'", TextView.class);
    // A missing id, or a view of another type, throws here with the field named in the message.
    // The layout must therefore contain all six ids with these widget classes.
    target.webConsultsDetailsS = Utils.findRequiredViewAsType(source, R.id.web_consults_details_s, "field 'webConsultsDetailsS'", WebView.class);
    target.zxkf = Utils.findRequiredViewAsType(source, R.id.zxkf, "field 'zxkf'", LinearLayout.class);
    target.issueLogin = Utils.findRequiredViewAsType(source, R.id.issue_Login, "field 'issueLogin'", LinearLayout.class);
    target.jzcw = Utils.findRequiredViewAsType(source, R.id.jzcw, "field 'jzcw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind every bound field of the activity is null, so code running later must check for
    // null, as the activity's onDestroy does for the WebView and the loading panel.
    target.outIssueDetailsActivityS = null;
    target.titleTmS = null;
    target.webConsultsDetailsS = null;
    target.zxkf = null;
    target.issueLogin = null;
    target.jzcw = null;

    this.target = null;
  }
}
