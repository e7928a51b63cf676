/*
 * Extends the base message-list binding with the four views of HYTeacherMsgListActivity. The
 * constructor lets the parent bind its fields first and then binds these; unbind runs the parent's
 * clearing and then nulls these.
 */
package com.albefen.jiuducaijing.activity.privateMessages;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HYTeacherMsgListActivity_ViewBinding<T extends HYTeacherMsgListActivity> extends HYBaseMsgList_ViewBinding<T> {
  @UiThread
  public HYTeacherMsgListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
    target.srlvMsg = Utils.findRequiredViewAsType(source, R.id.srlv_msg, "field 'srlvMsg'", SwipeMenuRecyclerView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is held locally so these four fields can still be cleared after the parent's
    // unbind has run.
    T target = this.target;
    super.unbind();

    target.ivSet = null;
    target.llEmptyView = null;
    target.srlvMsg = null;
    target.ivSearch = null;
  }
}
