/*
 * Binds a MyLiveRecAdapter.ViewHolder to the views in a live-room card: the anchor avatar, name,
 * live-state text, image frame, room title, status dot, status text and room image. Unbind nulls
 * each field and may be called only once.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.R;

public class MyLiveRecAdapter$ViewHolder_ViewBinding<T extends MyLiveRecAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyLiveRecAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each view is found by id under source and cast to the type given, for example RoundViews for
    // the avatar and FrameLayout for the image frame. If a view is missing or has another type,
    // binding fails with an error that names the field.
    target.rvLiveAnchor = Utils.findRequiredViewAsType(source, R.id.rv_liveAnchor, "field 'rvLiveAnchor'", RoundViews.class);
    target.tvLiveAnchor = Utils.findRequiredViewAsType(source, R.id.tv_liveAnchor, "field 'tvLiveAnchor'", TextView.class);
    target.tvLiveState = Utils.findRequiredViewAsType(source, R.id.tv_liveState, "field 'tvLiveState'", TextView.class);
    target.ivLiveImage = Utils.findRequiredViewAsType(source, R.id.iv_liveImage, "field 'ivLiveImage'", FrameLayout.class);
    target.gzSignature = Utils.findRequiredViewAsType(source, R.id.gz_signature, "field 'gzSignature'", TextView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
      // The room image is looked up in the same way as the other views and cleared in unbind as
      // well.
      target.roomimage = Utils.findRequiredViewAsType(source,R.id.roomimage,"field 'roomimage'",ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after the target has been cleared, throws here instead of
    // failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvLiveAnchor = null;
    target.tvLiveAnchor = null;
    target.tvLiveState = null;
    target.ivLiveImage = null;
    target.gzSignature = null;
    target.point = null;
    target.status = null;
      target.roomimage = null;
    // Dropping the target reference makes any later unbind call throw.
    this.target = null;
  }
}
