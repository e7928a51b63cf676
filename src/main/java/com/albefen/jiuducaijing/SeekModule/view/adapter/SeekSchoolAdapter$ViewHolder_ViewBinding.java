/*
 * Connects each view field of a course-row holder to the child view with the matching id in the
 * row, and later releases them. The constructor looks up each id in the source view and casts it
 * to the field's type. unbind nulls every field and then drops the target reference, so each
 * binding can be released only once.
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

public class SeekSchoolAdapter$ViewHolder_ViewBinding<T extends SeekSchoolAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SeekSchoolAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the requested
    // class, and the quoted field name goes into the message. A layout missing any of these eleven
    // views therefore fails when the holder is built rather than when a row is bound.
    target.ivCoverPic = Utils.findRequiredViewAsType(source, R.id.iv_coverPic, "field 'ivCoverPic'", ImageView.class);
    target.pointLive = Utils.findRequiredViewAsType(source, R.id.point_live, "field 'pointLive'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.ivTimePrice = Utils.findRequiredViewAsType(source, R.id.iv_time_price, "field 'ivTimePrice'", ImageView.class);
    target.tvPriceTime = Utils.findRequiredViewAsType(source, R.id.tv_price_time, "field 'tvPriceTime'", TextView.class);
    target.tvBuyNumberPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_buyNumber_playNum, "field 'tvBuyNumberPlayNum'", TextView.class);
    target.ivPlayTimes = Utils.findRequiredViewAsType(source, R.id.iv_play_times, "field 'ivPlayTimes'", ImageView.class);
    target.tvCourseEnd = Utils.findRequiredViewAsType(source, R.id.tv_course_end, "field 'tvCourseEnd'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIsBuyed = Utils.findRequiredViewAsType(source, R.id.tv_isBuyed, "field 'tvIsBuyed'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is rejected with an exception
    // instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCoverPic = null;
    target.pointLive = null;
    target.status = null;
    target.ivTimePrice = null;
    target.tvPriceTime = null;
    target.tvBuyNumberPlayNum = null;
    target.ivPlayTimes = null;
    target.tvCourseEnd = null;
    target.tvTitle = null;
    target.tvIsBuyed = null;
    target.tvNickName = null;

    // This is cleared last, after the fields, so the check above catches any repeated call.
    this.target = null;
  }
}
