/*
 * Binds HYTeacherAnswerActivity's three layout views into its fields and attaches no listeners.
 * Because of that, unbind only has to null those fields and the target. A second unbind throws
 * because target is already null.
 */
package com.albefen.jiuducaijing.activity.faqs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HYTeacherAnswerActivity_ViewBinding<T extends HYTeacherAnswerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYTeacherAnswerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class.
    target.outMyAnswer = Utils.findRequiredViewAsType(source, R.id.out_my_answer, "field 'outMyAnswer'", LinearLayout.class);
    target.MyAnswerMagicIndicator = Utils.findRequiredViewAsType(source, R.id.My_answer_MagicIndicator, "field 'MyAnswerMagicIndicator'", MagicIndicator.class);
    target.MyAnswerCustomViewPager = Utils.findRequiredViewAsType(source, R.id.My_answer_CustomViewPager, "field 'MyAnswerCustomViewPager'", CustomViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outMyAnswer = null;
    target.MyAnswerMagicIndicator = null;
    target.MyAnswerCustomViewPager = null;

    // Dropping target releases this binding's hold on the activity.
    this.target = null;
  }
}
