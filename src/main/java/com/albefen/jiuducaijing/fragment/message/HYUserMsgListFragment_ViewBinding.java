package com.albefen.jiuducaijing.fragment.message;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HYUserMsgListFragment_ViewBinding<T extends HYUserMsgListFragment> extends HYBaseMsgList_ViewBinding<T> {
  @UiThread
  public HYUserMsgListFragment_ViewBinding(T target, View source) {
    super(target, source);

    // The view is required, so binding fails if srlv_msg is absent from the layout.
    target.srlvMsg = Utils.findRequiredViewAsType(source, R.id.srlv_msg, "field 'srlvMsg'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // The view field is cleared after the parent unbinds, so the fragment holds no view after
    // unbinding.
    target.srlvMsg = null;
  }
}
