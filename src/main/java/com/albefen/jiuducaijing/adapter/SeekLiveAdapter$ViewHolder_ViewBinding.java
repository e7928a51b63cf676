/*
 * Binds the six view fields of a SeekLiveAdapter.ViewHolder, an ImageView header and five
 * TextViews, to views found by id under the source view, and clears them on unbind. Each lookup
 * fails at bind time if its id is missing or the view has another class.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class SeekLiveAdapter$ViewHolder_ViewBinding<T extends SeekLiveAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already released.
   */
  protected T target;

  @UiThread
  public SeekLiveAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.seekLiveHeader = Utils.findRequiredViewAsType(source, R.id.seek_live_header, "field 'seekLiveHeader'", ImageView.class);
    target.seekLiveTitle = Utils.findRequiredViewAsType(source, R.id.seek_live_title, "field 'seekLiveTitle'", TextView.class);
    target.seekLiveName = Utils.findRequiredViewAsType(source, R.id.seek_live_name, "field 'seekLiveName'", TextView.class);
    target.seekLiveStatus = Utils.findRequiredViewAsType(source, R.id.seek_live_status, "field 'seekLiveStatus'", TextView.class);
    target.seekLiveVipStatus = Utils.findRequiredViewAsType(source, R.id.seek_live_vip_status, "field 'seekLiveVipStatus'", TextView.class);
    // point is bound as a TextView; SeekLiveAdapter uses it as a dot by setting its background.
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seekLiveHeader = null;
    target.seekLiveTitle = null;
    target.seekLiveName = null;
    target.seekLiveStatus = null;
    target.seekLiveVipStatus = null;
    target.point = null;

    this.target = null;
  }
}
