/*
 * Binds the four view fields of CommentAdapter.ViewHolder to views in an inflated comment row and
 * releases them again. ButterKnife.bind in the holder's constructor reaches this class, and after
 * unbind the target is null, so a second call throws.
 */
package com.albefen.jiuducaijing.MyAdapter;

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

    // A missing id or a view of another type throws here, with the quoted field text in the
    // message.
    target.ivFriendIcon = Utils.findRequiredViewAsType(source, R.id.iv_friendIcon, "field 'ivFriendIcon'", RoundViews.class);
    target.tvFriendName = Utils.findRequiredViewAsType(source, R.id.tv_friendName, "field 'tvFriendName'", TextView.class);
    target.commenttime = Utils.findRequiredViewAsType(source, R.id.commenttime, "field 'commenttime'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFriendIcon = null;
    target.tvFriendName = null;
    target.commenttime = null;
    target.tvComment = null;

    this.target = null;
  }
}
