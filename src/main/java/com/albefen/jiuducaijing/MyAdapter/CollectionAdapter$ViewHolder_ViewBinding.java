/*
 * Connects a CollectionAdapter.ViewHolder to the views of one inflated row. The constructor looks
 * up each of thirteen views by id and stores it in the matching holder field, and unbind clears
 * them all again. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * class name, so renaming either class breaks the link. Construction happens on the UI thread, and
 * unbind may run only once per binding.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class CollectionAdapter$ViewHolder_ViewBinding<T extends CollectionAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which marks this binding as spent.
   */
  protected T target;

  @UiThread
  public CollectionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view is not of the given
    // class. The quoted field text names the field in that error, so a layout missing any of these
    // ids fails when the holder is created, not later during binding.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.parentFramelayout = Utils.findRequiredViewAsType(source, R.id.parent_framelayout, "field 'parentFramelayout'", FrameLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover_course, "field 'ivCover'", ImageView.class);
    target.ivCourseType = Utils.findRequiredViewAsType(source, R.id.iv_course_type, "field 'ivCourseType'", ImageView.class);
    target.tvCollectionItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_collection_item_title, "field 'tvCollectionItemTitle'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.btnBought = Utils.findRequiredViewAsType(source, R.id.btn_bought, "field 'btnBought'", Button.class);
    target.tvBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_buy_number, "field 'tvBuyNumber'", TextView.class);
    target.tvGrayCover = Utils.findRequiredViewAsType(source, R.id.tv_gray_cover, "field 'tvGrayCover'", TextView.class);
    target.layoutPlayTime = Utils.findRequiredViewAsType(source, R.id.layout_play_time, "field 'layoutPlayTime'", LinearLayout.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_times, "field 'tvPlayTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkBox = null;
    target.parentFramelayout = null;
    target.ivCover = null;
    target.ivCourseType = null;
    target.tvCollectionItemTitle = null;
    target.tvTeacherName = null;
    target.tvStartTime = null;
    target.tvPrice = null;
    target.btnBought = null;
    target.tvBuyNumber = null;
    target.tvGrayCover = null;
    target.layoutPlayTime = null;
    target.tvPlayTime = null;

    this.target = null;
  }
}
