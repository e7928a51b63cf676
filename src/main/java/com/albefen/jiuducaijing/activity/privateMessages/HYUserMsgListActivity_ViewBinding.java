/*
 * ButterKnife binding: the constructor lets the base binding fill its views, then looks up
 * srlv_msg as a SwipeMenuRecyclerView and fails if it is absent. unbind releases the base views
 * before nulling srlvMsg.
 */
package com.albefen.jiuducaijing.activity.privateMessages;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HYUserMsgListActivity_ViewBinding<T extends HYUserMsgListActivity> extends HYBaseMsgList_ViewBinding<T> {
  @UiThread
  public HYUserMsgListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.srlvMsg = Utils.findRequiredViewAsType(source, R.id.srlv_msg, "field 'srlvMsg'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.srlvMsg = null;
  }
}
