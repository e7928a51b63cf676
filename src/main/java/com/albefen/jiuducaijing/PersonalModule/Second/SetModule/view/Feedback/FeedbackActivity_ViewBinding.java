/*
 * Connects FeedbackActivity's six annotated fields, including the support Toolbar and the root
 * LinearLayout, to views found by id under the given root view. Each lookup throws if the id is
 * absent or the view has another type. unbind nulls every field and clears target, so the activity
 * must not touch these views afterwards. A repeated unbind throws IllegalStateException.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.SetModule.view.Feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FeedbackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.outYj = Utils.findRequiredViewAsType(source, R.id.out_yj, "field 'outYj'", ImageView.class);
    target.outLog = Utils.findRequiredViewAsType(source, R.id.out_log, "field 'outLog'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.opinionEdit = Utils.findRequiredViewAsType(source, R.id.opinion_edit, "field 'opinionEdit'", EditText.class);
    // The id and the field share the "deedback" spelling, so renaming one requires renaming the
    // other in this binding too.
    target.deedbackCommit = Utils.findRequiredViewAsType(source, R.id.deedback_commit, "field 'deedbackCommit'", Button.class);
    target.activityFeedback = Utils.findRequiredViewAsType(source, R.id.activity_feedback, "field 'activityFeedback'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outYj = null;
    target.outLog = null;
    target.toolbar = null;
    target.opinionEdit = null;
    target.deedbackCommit = null;
    target.activityFeedback = null;

    this.target = null;
  }
}
