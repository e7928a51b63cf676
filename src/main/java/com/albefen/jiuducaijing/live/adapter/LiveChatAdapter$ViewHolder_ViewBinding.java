/*
 * Fills a LiveChatAdapter.ViewHolder's timestamp, avatar, message text, row container, service
 * card image and see-service container by id from the row view. Each lookup throws if its id is
 * missing or the view has another type. unbind nulls the same six fields and throws
 * IllegalStateException on a second call.
 */
package com.albefen.jiuducaijing.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveChatAdapter$ViewHolder_ViewBinding<T extends LiveChatAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveChatAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
    // The avatar shares the user_icon_img id with the self row's avatar; each binding looks it up
    // only in its own row view.
    target.anchorImage = Utils.findRequiredViewAsType(source, R.id.user_icon_img, "field 'anchorImage'", CircleImageView.class);
    target.anchorContent = Utils.findRequiredViewAsType(source, R.id.user_content, "field 'anchorContent'", TextView.class);
    target.liveChatAnchor = Utils.findRequiredViewAsType(source, R.id.live_chat_anchor, "field 'liveChatAnchor'", LinearLayout.class);
    // Looked up even though LiveChatAdapter hides this image and llsee_servic on every bind of
    // these rows.
    target.serviceCardImg = Utils.findRequiredViewAsType(source, R.id.service_card_img, "field 'serviceCardImg'", ImageView.class);
    target.llsee_servic = Utils.findRequiredViewAsType(source, R.id.see_servic_ll, "field 'llsee_servic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timestamp = null;
    target.anchorImage = null;
    target.anchorContent = null;
    target.liveChatAnchor = null;
    target.serviceCardImg = null;
    target.llsee_servic = null;

    this.target = null;
  }
}
