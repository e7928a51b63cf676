/*
 * Fills the four view fields of a CommentAdapter.ViewHolder from its row view, and throws if any
 * id is missing or has the wrong type. unbind clears the fields again, and a second unbind throws
 * because target is already null.
 */
package com.albefen.jiuducaijing.FindModule.Second.VideoModule.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.R;

public class CommentAdapter$ViewHolder_ViewBinding<T extends CommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ivFriendIcon must be a RoundViews in the row layout or the cast throws.
    target.ivFriendIcon = Utils.findRequiredViewAsType(source, R.id.iv_friendIcon, "field 'ivFriendIcon'", RoundViews.class);
    target.tvFriendName = Utils.findRequiredViewAsType(source, R.id.tv_friendName, "field 'tvFriendName'", TextView.class);
    target.commenttime = Utils.findRequiredViewAsType(source, R.id.commenttime, "field 'commenttime'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target is the only marker of an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFriendIcon = null;
    target.tvFriendName = null;
    target.commenttime = null;
    target.tvComment = null;

    this.target = null;
  }
}
