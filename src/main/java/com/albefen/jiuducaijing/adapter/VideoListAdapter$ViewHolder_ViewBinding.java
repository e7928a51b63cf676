/*
 * Looks up the eight views of a VideoListAdapter.ViewHolder by id, stores them in its fields, and
 * sets those fields back to null in unbind, following ButterKnife's Unbinder contract. The string
 * passed with each lookup names the field in ButterKnife's error when a required view is absent or
 * has another type.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.albefen.jiuducaijing.R;

public class VideoListAdapter$ViewHolder_ViewBinding<T extends VideoListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Keeps the target so unbind can later null the same fields it filled here.
   */
  @UiThread
  public VideoListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", JZVideoPlayerStandard.class);
    target.clickTv = Utils.findRequiredViewAsType(source, R.id.click_tv, "field 'clickTv'", TextView.class);
    target.upLoadTimeTv = Utils.findRequiredViewAsType(source, R.id.upload_time_tv, "field 'upLoadTimeTv'", TextView.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.comment_num_tv, "field 'commentNumTv'", TextView.class);
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
    target.collectionImg = Utils.findRequiredViewAsType(source, R.id.collection_img, "field 'collectionImg'", ImageView.class);
    target.bottomLeftLl = Utils.findRequiredViewAsType(source, R.id.bottom_left_ll, "field 'bottomLeftLl'", LinearLayout.class);
    target.commentLl = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'commentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind sets target to null as its last step, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoPlayer = null;
    target.clickTv = null;
    target.upLoadTimeTv = null;
    target.commentNumTv = null;
    target.shareImg = null;
    target.collectionImg = null;
    target.bottomLeftLl = null;
    target.commentLl = null;

    this.target = null;
  }
}
