/*
 * Finds the six views of a NickNameActivity inside a source view and stores them in its fields,
 * then sets those fields back to null on unbind. The constructor has to run before the activity's
 * listeners or filters read the fields.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.view.NickName;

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

public class NickNameActivity_ViewBinding<T extends NickNameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NickNameActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is not of the given class; the
    // quoted string names the field in that error.
    target.onName = Utils.findRequiredViewAsType(source, R.id.on_name, "field 'onName'", TextView.class);
    target.fallback1 = Utils.findRequiredViewAsType(source, R.id.fallback_1, "field 'fallback1'", LinearLayout.class);
    target.toolbar4 = Utils.findRequiredViewAsType(source, R.id.toolbar4, "field 'toolbar4'", Toolbar.class);
    target.ModifyName = Utils.findRequiredViewAsType(source, R.id.Modify_name, "field 'ModifyName'", EditText.class);
    target.eliminateName = Utils.findRequiredViewAsType(source, R.id.eliminate_name, "field 'eliminateName'", ImageView.class);
    target.activityNickname = Utils.findRequiredViewAsType(source, R.id.activity_nickname, "field 'activityNickname'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Each binding can be cleared only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.onName = null;
    target.fallback1 = null;
    target.toolbar4 = null;
    target.ModifyName = null;
    target.eliminateName = null;
    target.activityNickname = null;

    // Dropping the reference marks this binding as cleared.
    this.target = null;
  }
}
