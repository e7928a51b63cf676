/*
 * Connects the four view fields of a user-row holder to the child views with matching ids, failing
 * when any is missing or of another class. unbind clears those fields and the target, so a second
 * unbind throws.
 */
package com.albefen.jiuducaijing.SeekModule.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class SeekUserAdapter$ViewHolder_ViewBinding<T extends SeekUserAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SeekUserAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.seekUserHeader = Utils.findRequiredViewAsType(source, R.id.seek_user_header, "field 'seekUserHeader'", ImageView.class);
    target.seekUserName = Utils.findRequiredViewAsType(source, R.id.seek_user_name, "field 'seekUserName'", TextView.class);
    target.seekUserPeople = Utils.findRequiredViewAsType(source, R.id.seek_user_people, "field 'seekUserPeople'", TextView.class);
    target.seekUserAttention = Utils.findRequiredViewAsType(source, R.id.seek_user_attention, "field 'seekUserAttention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after a previous unbind, so a repeated call raises an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seekUserHeader = null;
    target.seekUserName = null;
    target.seekUserPeople = null;
    target.seekUserAttention = null;

    this.target = null;
  }
}
