/*
 * Butter Knife binding for VideoSpageAdapter.ViewHolder. The constructor finds each of five
 * required child views of the cell by id and stores it in the holder's field, and unbind clears
 * those fields and then the target.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class VideoSpageAdapter$ViewHolder_ViewBinding<T extends VideoSpageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoSpageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has another type.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'textAmount'", TextView.class);
    target.textComments = Utils.findRequiredViewAsType(source, R.id.text_comments, "field 'textComments'", TextView.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared last, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textTitle = null;
    target.textTime = null;
    target.textAmount = null;
    target.textComments = null;
    target.videoImage = null;

    this.target = null;
  }
}
