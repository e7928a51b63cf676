/*
 * Connects the activity's annotated fields and click handler to the views of an inflated layout,
 * and later releases them. The constructor looks up each required view by id, stores six of them
 * in the target's fields, and wires three views to target.onClick through debouncing listeners;
 * unbind reverses this and can be called only once.
 */
package com.albefen.jiuducaijing.activity.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.shuyu.textutillib.PictureAndTextEditorView;

public class HYIndividualCommentActivity_ViewBinding<T extends HYIndividualCommentActivity> implements Unbinder {
  protected T target;

  private View sendBtnView;

  private View addStockView;

  private View backImgBtnView;

  @UiThread
  public HYIndividualCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the string
    // names the field in that error.
    target.mMsgListRv = Utils.findRequiredViewAsType(source, R.id.msg_rv, "field 'mMsgListRv'", RecyclerView.class);
    target.mPullLayout = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'mPullLayout'", PullRefreshLayout.class);
    target.mListSizeTv = Utils.findRequiredViewAsType(source, R.id.list_size_tv, "field 'mListSizeTv'", TextView.class);
    target.mSendMsgEd = Utils.findRequiredViewAsType(source, R.id.send_msg_ed, "field 'mSendMsgEd'", PictureAndTextEditorView.class);
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.root_Ll, "field 'mRootLl'", LinearLayout.class);
    // add_stock is both a field and a click target, so it is looked up once, cast for the field,
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.add_stock, "field 'addStock' and method 'onClick'");
    target.addStock = Utils.castView(view, R.id.add_stock, "field 'addStock'", ImageView.class);
    addStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // back_img_btn and send_btn have no field; their views are held only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.back_img_btn, "method 'onClick'");
    backImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'onClick'");
    sendBtnView = view;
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
    // A second call throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgListRv = null;
    target.mPullLayout = null;
    target.mListSizeTv = null;
    target.mSendMsgEd = null;
    target.mRootLl = null;
    target.addStock = null;

    // Removing the listeners drops the views' references, through those listeners, to the
    // activity.
    addStockView.setOnClickListener(null);
    addStockView = null;
    backImgBtnView.setOnClickListener(null);
    backImgBtnView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
