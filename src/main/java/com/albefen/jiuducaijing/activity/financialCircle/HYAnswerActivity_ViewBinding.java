/*
 * Binds views for HYAnswerActivity with Butter Knife. The constructor looks up three views by id
 * under source and stores them in the activity's fields. unbind sets those fields, and this
 * binder's own target, to null.
 */
package com.albefen.jiuducaijing.activity.financialCircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HYAnswerActivity_ViewBinding<T extends HYAnswerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYAnswerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // field name is used in that error message.
    target.outMyAnswer = Utils.findRequiredViewAsType(source, R.id.out_my_answer, "field 'outMyAnswer'", LinearLayout.class);
    target.MyAnswerMagicIndicator = Utils.findRequiredViewAsType(source, R.id.My_answer_MagicIndicator, "field 'MyAnswerMagicIndicator'", MagicIndicator.class);
    target.MyAnswerCustomViewPager = Utils.findRequiredViewAsType(source, R.id.My_answer_CustomViewPager, "field 'MyAnswerCustomViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbinding can happen only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outMyAnswer = null;
    target.MyAnswerMagicIndicator = null;
    target.MyAnswerCustomViewPager = null;

    this.target = null;
  }
}
