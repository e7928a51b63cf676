/*
 * Binds HYFreeQAActivity's views to its fields. The constructor looks up each required view in
 * source by id and assigns it to the activity, casting it to the field's type. unbind nulls the
 * same fields, and it can run only once.
 */
package com.albefen.jiuducaijing.activity.faqs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HYFreeQAActivity_ViewBinding<T extends HYFreeQAActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYFreeQAActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the type is wrong, instead of
    // leaving a null field.
    target.outMyAnswer = Utils.findRequiredViewAsType(source, R.id.out_my_answer, "field 'outMyAnswer'", LinearLayout.class);
    target.MyAnswerMagicIndicator = Utils.findRequiredViewAsType(source, R.id.My_answer_MagicIndicator, "field 'MyAnswerMagicIndicator'", MagicIndicator.class);
    target.MyAnswerCustomViewPager = Utils.findRequiredViewAsType(source, R.id.My_answer_CustomViewPager, "field 'MyAnswerCustomViewPager'", CustomViewPager.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titlte_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outMyAnswer = null;
    target.MyAnswerMagicIndicator = null;
    target.MyAnswerCustomViewPager = null;
    target.mTitleTv = null;

    // Dropping target is what makes a later unbind fail the check above.
    this.target = null;
  }
}
