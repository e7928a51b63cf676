/*
 * Binds HYReplyCommentActivity's editor and submit views. It attaches click listeners to submit_ll
 * and add_stock, and both listeners forward to onCLick. References to the clicked views are kept
 * so that unbind can detach their listeners and clear the fields.
 */
package com.albefen.jiuducaijing.activity.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.shuyu.textutillib.PictureAndTextEditorView;

public class HYReplyCommentActivity_ViewBinding<T extends HYReplyCommentActivity> implements Unbinder {
  protected T target;

  private View submitView;

  private View addStockView;

  @UiThread
  public HYReplyCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mContentEt'", PictureAndTextEditorView.class);
    View view;
    // The submit view is fetched once and serves both as the field and as the click target.
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.submit_ll, "field 'mSubmitLl' and method 'onCLick'");
    target.mSubmitLl = Utils.castView(view, R.id.submit_ll, "field 'mSubmitLl'", LinearLayout.class);
    submitView = view;
    // The debouncing listener drops rapid repeat clicks before calling onCLick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCLick(clickedView);
      }
    });
    // add_stock has no field; its view is kept here only so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.add_stock, "method 'onCLick'");
    addStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCLick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentEt = null;
    target.mSubmitLl = null;

    // Removing the listeners means the views stop calling back into the activity after unbind.
    submitView.setOnClickListener(null);
    submitView = null;
    addStockView.setOnClickListener(null);
    addStockView = null;

    this.target = null;
  }
}
