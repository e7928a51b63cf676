/*
 * Binds HYCommentActivity's editor, send label and root layout by id, and sends clicks on send,
 * back and add_stock to onClick. It keeps its own references to the three clickable views so that
 * unbind can detach their listeners before clearing the target.
 */
package com.albefen.jiuducaijing.activity.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.shuyu.textutillib.PictureAndTextEditorView;

public class HYCommentActivity_ViewBinding<T extends HYCommentActivity> implements Unbinder {
  protected T target;

  private View sendView;

  private View backView;

  private View addStockView;

  /**
   * Each required lookup throws if its id is absent. The send view serves both as the mSendTv
   * field and as a click source, while back and add_stock are kept only as click sources.
   */
  @UiThread
  public HYCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMsgEt = Utils.findRequiredViewAsType(source, R.id.msg_et, "field 'mMsgEt'", PictureAndTextEditorView.class);
    view = Utils.findRequiredView(source, R.id.send_tv, "field 'mSendTv' and method 'onClick'");
    target.mSendTv = Utils.castView(view, R.id.send_tv, "field 'mSendTv'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.root_Ll, "field 'mRootLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img_btn, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_stock, "method 'onClick'");
    addStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMsgEt = null;
    target.mSendTv = null;
    target.mRootLl = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
    addStockView.setOnClickListener(null);
    addStockView = null;

    this.target = null;
  }
}
