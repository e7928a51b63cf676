/*
 * Connects HYQuotesFragment's three view fields to the inflated layout and clears them again. The
 * constructor throws if an id is missing or its view has the wrong type. unbind nulls the fields
 * and then its target, so calling it twice throws.
 */
package com.albefen.jiuducaijing.fragment.main.quotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomViewPager;

public class HYQuotesFragment_ViewBinding<T extends HYQuotesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYQuotesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mIbtnQuotesSearch = Utils.findRequiredViewAsType(source, R.id.ibtn_quotes_search, "field 'mIbtnQuotesSearch'", ImageButton.class);
    target.mTvQuotesOptional = Utils.findRequiredViewAsType(source, R.id.tv_quotes_optional, "field 'mTvQuotesOptional'", TextView.class);
    // The element with this id must be a CustomViewPager in the layout, because the fragment calls
    // its setScanScroll.
    target.mVpQuotes = Utils.findRequiredViewAsType(source, R.id.vp_quotes, "field 'mVpQuotes'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIbtnQuotesSearch = null;
    target.mTvQuotesOptional = null;
    target.mVpQuotes = null;

    this.target = null;
  }
}
