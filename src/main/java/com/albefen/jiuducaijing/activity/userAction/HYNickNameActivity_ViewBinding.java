/*
 * Butter Knife binding for HYNickNameActivity. The constructor finds each required view in the
 * source root, checks its type and stores it in the matching activity field. Unbind nulls every
 * field and the target, so the activity no longer holds the views.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYNickNameActivity_ViewBinding<T extends HYNickNameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYNickNameActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.onName = Utils.findRequiredViewAsType(source, R.id.on_name, "field 'onName'", TextView.class);
    target.mFallback = Utils.findRequiredViewAsType(source, R.id.fallback_1, "field 'mFallback'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar4, "field 'mToolbar'", Toolbar.class);
    target.mModifyName = Utils.findRequiredViewAsType(source, R.id.Modify_name, "field 'mModifyName'", EditText.class);
    target.mEliminateName = Utils.findRequiredViewAsType(source, R.id.eliminate_name, "field 'mEliminateName'", ImageView.class);
    target.mActivityNickname = Utils.findRequiredViewAsType(source, R.id.activity_nickname, "field 'mActivityNickname'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.onName = null;
    target.mFallback = null;
    target.mToolbar = null;
    target.mModifyName = null;
    target.mEliminateName = null;
    target.mActivityNickname = null;

    // Clearing target is what makes any later unbind fail.
    this.target = null;
  }
}
