/*
 * Looks up the schedule pager and its tab indicator by id for HYCurriculumFragment when
 * constructed, and clears them in unbind. Both lookups are required. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HYCurriculumFragment_ViewBinding<T extends HYCurriculumFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYCurriculumFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names serve only to label the error raised when a view is missing or has
    // the wrong type.
    target.viewPagerCurriculum = Utils.findRequiredViewAsType(source, R.id.view_pager_curriculum, "field 'viewPagerCurriculum'", CustomViewPager.class);
    target.indicatorCurriculum = Utils.findRequiredViewAsType(source, R.id.indicator_curriculum, "field 'indicatorCurriculum'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPagerCurriculum = null;
    target.indicatorCurriculum = null;

    this.target = null;
  }
}
