/*
 * Connects a MessageActivity to the views of its inflated layout. The constructor looks up six
 * LinearLayout views by id and stores them in the activity's fields. Five of them get a click
 * listener that passes the tapped view to the activity's onClick(View). unbind undoes this by
 * clearing the fields and detaching the listeners, and it can run only once per instance.
 */
package com.albefen.jiuducaijing.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields keeps a clickable view, so unbind can still remove its listener
   * after the matching activity field has been nulled.
   */
  private View viewTvMyQuestion;

  private View viewTvComment;

  private View viewTvLike;

  private View viewTvMyAnswer;

  private View viewTvLaunchReminder;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so a layout missing any of these
    // views fails when the activity binds. The quoted text names the field and the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_my_question, "field 'tvMyQuestion' and method 'onClick'");
    target.tvMyQuestion = Utils.castView(view, R.id.tv_my_question, "field 'tvMyQuestion'", LinearLayout.class);
    viewTvMyQuestion = view;
    // The debouncing listener ignores repeated clicks that land in quick succession. Passing v on
    // lets the one onClick tell the five rows apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", LinearLayout.class);
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onClick'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", LinearLayout.class);
    viewTvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_answer, "field 'tvMyAnswer' and method 'onClick'");
    target.tvMyAnswer = Utils.castView(view, R.id.tv_my_answer, "field 'tvMyAnswer'", LinearLayout.class);
    viewTvMyAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // outMsg is bound as a field only, so it has no listener and no saved view to release in
    // unbind.
    target.outMsg = Utils.findRequiredViewAsType(source, R.id.out_msg, "field 'outMsg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_launch_reminder, "field 'tvLaunchReminder' and method 'onClick'");
    target.tvLaunchReminder = Utils.castView(view, R.id.tv_launch_reminder, "field 'tvLaunchReminder'", LinearLayout.class);
    viewTvLaunchReminder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The last step below clears target, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMyQuestion = null;
    target.tvComment = null;
    target.tvLike = null;
    target.tvMyAnswer = null;
    target.outMsg = null;
    target.tvLaunchReminder = null;

    // Listeners are removed through the saved views because the activity's fields were nulled just
    // above.
    viewTvMyQuestion.setOnClickListener(null);
    viewTvMyQuestion = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvLike.setOnClickListener(null);
    viewTvLike = null;
    viewTvMyAnswer.setOnClickListener(null);
    viewTvMyAnswer = null;
    viewTvLaunchReminder.setOnClickListener(null);
    viewTvLaunchReminder = null;

    this.target = null;
  }
}
