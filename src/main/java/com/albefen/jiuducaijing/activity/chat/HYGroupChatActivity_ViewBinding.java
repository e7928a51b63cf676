/*
 * Connects HYGroupChatActivity's view fields to the views with matching ids under a layout root,
 * and clears them again on unbind. Every lookup is required, so a layout missing any of the nine
 * ids fails in the constructor with a message naming the field. No click handlers are attached
 * here, because the activity sets its own listeners in initView. unbind nulls every field and then
 * the target, so a second unbind throws IllegalStateException.
 */
package com.albefen.jiuducaijing.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;

public class HYGroupChatActivity_ViewBinding<T extends HYGroupChatActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYGroupChatActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The activity's fields are package-private, which lets this class in the same package assign
    // them directly.
    target.mChatRv = Utils.findRequiredViewAsType(source, R.id.chatGridView, "field 'mChatRv'", RecyclerView.class);
    target.privateChatEdt = Utils.findRequiredViewAsType(source, R.id.private_chat_edt, "field 'privateChatEdt'", EditText.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    target.mEtLl = Utils.findRequiredViewAsType(source, R.id.et_ll, "field 'mEtLl'", LinearLayout.class);
    target.chatNum = Utils.findRequiredViewAsType(source, R.id.chat_num, "field 'chatNum'", TextView.class);
    target.sendImgTv = Utils.findRequiredViewAsType(source, R.id.send_img_tv, "field 'sendImgTv'", TextView.class);
    target.panelContent = Utils.findRequiredViewAsType(source, R.id.panel_content, "field 'panelContent'", LinearLayout.class);
    target.mPanelRoot = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'mPanelRoot'", KPSwitchPanelLinearLayout.class);
    target.mPlusIv = Utils.findRequiredViewAsType(source, R.id.plus_iv, "field 'mPlusIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, and that is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChatRv = null;
    target.privateChatEdt = null;
    target.pullRefreshLayout = null;
    target.mEtLl = null;
    target.chatNum = null;
    target.sendImgTv = null;
    target.panelContent = null;
    target.mPanelRoot = null;
    target.mPlusIv = null;

    this.target = null;
  }
}
