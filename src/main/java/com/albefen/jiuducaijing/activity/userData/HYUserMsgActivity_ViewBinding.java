package com.albefen.jiuducaijing.activity.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;

/**
 * Missing views or views of the wrong type make findRequiredView/findRequiredViewAsType throw, so
 * every id here must exist in activity_user_msg1.
 */
public class HYUserMsgActivity_ViewBinding<T extends HYUserMsgActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept only so unbind can detach their listeners.
   */
  private View commentView;

  private View likeView;

  private View systemMsgView;

  private View secretaryMsgView;

  @UiThread
  public HYUserMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_Layout, "field 'mRefreshLayout'", PullRefreshLayout.class);
    target.mPrivateMsgLableTv = Utils.findRequiredViewAsType(source, R.id.private_msg_lable_tv, "field 'mPrivateMsgLableTv'", TextView.class);
    target.mPrivateMsgRv = Utils.findRequiredViewAsType(source, R.id.private_msg_rv, "field 'mPrivateMsgRv'", RecyclerView.class);
    target.mCommentMsgCountTv = Utils.findRequiredViewAsType(source, R.id.comment_msg_count_tv, "field 'mCommentMsgCountTv'", TextView.class);
    target.mCommentNextImg = Utils.findRequiredViewAsType(source, R.id.comment_next_img, "field 'mCommentNextImg'", ImageView.class);
    target.mLikeMsgCountTv = Utils.findRequiredViewAsType(source, R.id.like_msg_count_tv, "field 'mLikeMsgCountTv'", TextView.class);
    target.mLikeNextImg = Utils.findRequiredViewAsType(source, R.id.like_next_img, "field 'mLikeNextImg'", ImageView.class);
    target.mSystemMsgCountTv = Utils.findRequiredViewAsType(source, R.id.system_msg_count_tv, "field 'mSystemMsgCountTv'", TextView.class);
    target.mSystemMsgContentTv = Utils.findRequiredViewAsType(source, R.id.system_msg_content_tv, "field 'mSystemMsgContentTv'", TextView.class);
    target.mSystemMsgTimeTv = Utils.findRequiredViewAsType(source, R.id.system_msg_time_tv, "field 'mSystemMsgTimeTv'", TextView.class);
    target.mSecretaryMsgContentTv = Utils.findRequiredViewAsType(source, R.id.secretary_msg_content_tv, "field 'mSecretaryMsgContentTv'", TextView.class);
    target.mSecretaryMsgTimeTv = Utils.findRequiredViewAsType(source, R.id.secretary_msg_time_tv, "field 'mSecretaryMsgTimeTv'", TextView.class);
    target.mSecretaryMsgCountTv = Utils.findRequiredViewAsType(source, R.id.secretary_count_tv, "field 'mSecretaryMsgCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_ll, "method 'onClick'");
    commentView = view;
    // A debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_ll, "method 'onClick'");
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_msg_ll, "method 'onClick'");
    systemMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.secretary_msg_ll, "method 'onClick'");
    secretaryMsgView = view;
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
    // Unbinding happens once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any late callback in the activity (a bus event or posted refresh) sees null
    // views.
    target.mRefreshLayout = null;
    target.mPrivateMsgLableTv = null;
    target.mPrivateMsgRv = null;
    target.mCommentMsgCountTv = null;
    target.mCommentNextImg = null;
    target.mLikeMsgCountTv = null;
    target.mLikeNextImg = null;
    target.mSystemMsgCountTv = null;
    target.mSystemMsgContentTv = null;
    target.mSystemMsgTimeTv = null;
    target.mSecretaryMsgContentTv = null;
    target.mSecretaryMsgTimeTv = null;
    target.mSecretaryMsgCountTv = null;

    // Listeners are removed before the references are dropped, so the rows stop calling into the
    // activity.
    commentView.setOnClickListener(null);
    commentView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    systemMsgView.setOnClickListener(null);
    systemMsgView = null;
    secretaryMsgView.setOnClickListener(null);
    secretaryMsgView = null;

    // Cleared last; a null target is what marks the binding as released.
    this.target = null;
  }
}
