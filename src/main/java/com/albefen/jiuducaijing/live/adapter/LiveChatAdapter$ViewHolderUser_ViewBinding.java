/*
 * Fills a ViewHolderUser's timestamp, message text, avatar and row container by id from the row
 * view. unbind clears them again and throws IllegalStateException if called a second time.
 */
package com.albefen.jiuducaijing.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveChatAdapter$ViewHolderUser_ViewBinding<T extends LiveChatAdapter.ViewHolderUser> implements Unbinder {
  protected T target;

  @UiThread
  public LiveChatAdapter$ViewHolderUser_ViewBinding(T target, View source) {
    this.target = target;

    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
    // The message text comes from user_content1, matching ViewHolderUser's annotation, not the
    // user_content id that the other chat row uses.
    target.userContent = Utils.findRequiredViewAsType(source, R.id.user_content1, "field 'userContent'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_icon_img, "field 'userImage'", CircleImageView.class);
    target.liveChatUser = Utils.findRequiredViewAsType(source, R.id.live_chat_user, "field 'liveChatUser'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timestamp = null;
    target.userContent = null;
    target.userImage = null;
    target.liveChatUser = null;

    this.target = null;
  }
}
