/*
 * Binds the views of HYIssueActivity to its fields by layout id and releases them again. The
 * constructor looks up each id in source and casts it to the field's type; Butter Knife's
 * findRequiredViewAsType throws when a view is missing or of another type, naming the quoted
 * field. unbind clears every field and then the target, so the activity must not use these views
 * afterwards, and a second unbind throws IllegalStateException.
 */
package com.albefen.jiuducaijing.activity.faqs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

/**
 * T lets the same binding serve subclasses of HYIssueActivity, since it assigns the fields
 * declared there.
 */
public class HYIssueActivity_ViewBinding<T extends HYIssueActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYIssueActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
    target.jzcw = Utils.findRequiredViewAsType(source, R.id.jzcw, "field 'jzcw'", LinearLayout.class);
    target.zwtws = Utils.findRequiredViewAsType(source, R.id.zwtws, "field 'zwtws'", LinearLayout.class);
    target.topFx = Utils.findRequiredViewAsType(source, R.id.top_fx, "field 'topFx'", ImageView.class);
    target.mOutIssueDetailsActivity = Utils.findRequiredViewAsType(source, R.id.out_IssueDetailsActivity, "field 'mOutIssueDetailsActivity'", LinearLayout.class);
    target.mTitleTm = Utils.findRequiredViewAsType(source, R.id.title_tm, "field 'mTitleTm'", TextView.class);
    target.mTopUp = Utils.findRequiredViewAsType(source, R.id.top_up, "field 'mTopUp'", TextView.class);
    target.mWebConsultDetails = Utils.findRequiredViewAsType(source, R.id.web_consults_details, "field 'mWebConsultDetails'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myProgressBar = null;
    target.jzcw = null;
    target.zwtws = null;
    target.topFx = null;
    target.mOutIssueDetailsActivity = null;
    target.mTitleTm = null;
    target.mTopUp = null;
    target.mWebConsultDetails = null;

    this.target = null;
  }
}
