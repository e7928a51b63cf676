/*
 * Binds the three views of AnnouncementActivity to its fields and clears them again on unbind. The
 * constructor looks each view up by id inside the given source view and casts it to the field's
 * type. unbind nulls the same fields and drops the target, so a second call is refused.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostSignModule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class AnnouncementActivity_ViewBinding<T extends AnnouncementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AnnouncementActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if the id is absent from the layout or is the wrong type,
    // so the layout must define all three views.
    target.onAnnouncement = Utils.findRequiredViewAsType(source, R.id.on_announcement, "field 'onAnnouncement'", TextView.class);
    target.outAnnouncement = Utils.findRequiredViewAsType(source, R.id.out_announcement, "field 'outAnnouncement'", LinearLayout.class);
    target.editAnnouncement = Utils.findRequiredViewAsType(source, R.id.edit_announcement, "field 'editAnnouncement'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a repeated call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.onAnnouncement = null;
    target.outAnnouncement = null;
    target.editAnnouncement = null;

    this.target = null;
  }
}
