/*
 * Connects UpPersonalActivity's fourteen annotated view fields to views found by id under the
 * given root view. Each required lookup checks the view's type and throws if it is missing or
 * differs, so the layout must keep every id with the matching widget class. unbind nulls all
 * fourteen fields and then target. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.R;

public class UpPersonalActivity_ViewBinding<T extends UpPersonalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UpPersonalActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.fallback1 = Utils.findRequiredViewAsType(source, R.id.fallback_1, "field 'fallback1'", LinearLayout.class);
    // The view under this id must be the app's RoundViews widget; a plain ImageView in the layout
    // would fail the type check.
    target.headPortraitImage = Utils.findRequiredViewAsType(source, R.id.head_portrait_image, "field 'headPortraitImage'", RoundViews.class);
    // Fields and ids here keep their capitals (HeadPortrait, Head_portrait), so lookups must match
    // that case exactly.
    target.HeadPortrait = Utils.findRequiredViewAsType(source, R.id.Head_portrait, "field 'HeadPortrait'", FrameLayout.class);
    target.newName = Utils.findRequiredViewAsType(source, R.id.new_name, "field 'newName'", TextView.class);
    target.setNickname = Utils.findRequiredViewAsType(source, R.id.set_nickname, "field 'setNickname'", RelativeLayout.class);
    // Field name and id differ: R.id.sex fills the field named sexs, so a search by either name
    // alone misses the other.
    target.sexs = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexs'", TextView.class);
    target.setSex = Utils.findRequiredViewAsType(source, R.id.set_sex, "field 'setSex'", RelativeLayout.class);
    target.signatureS = Utils.findRequiredViewAsType(source, R.id.signature_s, "field 'signatureS'", TextView.class);
    target.theSignature = Utils.findRequiredViewAsType(source, R.id.the_signature, "field 'theSignature'", RelativeLayout.class);
    // Both the id and the field are spelled Iphone with a capital I, and must stay in step.
    target.Iphone = Utils.findRequiredViewAsType(source, R.id.Iphone, "field 'Iphone'", TextView.class);
    target.phoneLogs = Utils.findRequiredViewAsType(source, R.id.phone_logs, "field 'phoneLogs'", RelativeLayout.class);
    target.emailWbd = Utils.findRequiredViewAsType(source, R.id.email_wbd, "field 'emailWbd'", TextView.class);
    target.bindingEmail = Utils.findRequiredViewAsType(source, R.id.binding_email, "field 'bindingEmail'", RelativeLayout.class);
    // The ProgressBar is bound like every other field, so the layout must contain loading_4 or
    // binding fails.
    target.loading4 = Utils.findRequiredViewAsType(source, R.id.loading_4, "field 'loading4'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The guard reads the field into a local first, so the null check and every later assignment
    // use the same reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fallback1 = null;
    target.headPortraitImage = null;
    target.HeadPortrait = null;
    target.newName = null;
    target.setNickname = null;
    target.sexs = null;
    target.setSex = null;
    target.signatureS = null;
    target.theSignature = null;
    target.Iphone = null;
    target.phoneLogs = null;
    target.emailWbd = null;
    target.bindingEmail = null;
    target.loading4 = null;

    this.target = null;
  }
}
