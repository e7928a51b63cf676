/*
 * ButterKnife view binding for HYColumnDetailsActivity. The constructor resolves each @BindView
 * field from the inflated layout and assigns it on the target, and unbind clears the same fields
 * so the activity stops holding view references. No click listeners are registered here; the
 * activity attaches its own in code. The constructor is meant for the UI thread after the layout
 * is inflated, and unbind succeeds only once per binding.
 */
package com.albefen.jiuducaijing.activity.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.albefen.jiuducaijing.R;

public class HYColumnDetailsActivity_ViewBinding<T extends HYColumnDetailsActivity> implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the binding as cleared.
     */
    protected T target;

    @UiThread
    public HYColumnDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.columnDetailsLl = Utils.findRequiredViewAsType(source, R.id.column_details_ll, "field 'columnDetailsLl'", LinearLayout.class);
        target.columnDetailsTitleBuy = Utils.findRequiredViewAsType(source, R.id.column_details_title_buy, "field 'columnDetailsTitleBuy'", TextView.class);
        target.columnDetailsBuy = Utils.findRequiredViewAsType(source, R.id.column_details_buy, "field 'columnDetailsBuy'", TextView.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        target.tlContent = Utils.findRequiredViewAsType(source, R.id.tl_content,
                "field 'tlContent'", SlidingTabLayout.class);
        target.columnDetailsBack = Utils.findRequiredViewAsType(source, R.id.column_details_back, "field 'columnDetailsBack'", ImageView.class);
        target.columnDetailsShare = Utils.findRequiredViewAsType(source, R.id.column_details_share, "field 'columnDetailsShare'", ImageView.class);
        target.columnDetailsTitle = Utils.findRequiredViewAsType(source, R.id.column_details_title, "field 'columnDetailsTitle'", TextView.class);
        target.columnDetailsTitleBg = Utils.findRequiredViewAsType(source, R.id.column_details_title_bg, "field 'columnDetailsTitleBg'", ImageView.class);
        target.columnDetailsName = Utils.findRequiredViewAsType(source, R.id.column_details_name, "field 'columnDetailsName'", TextView.class);
        target.coulumnDetailsTime = Utils.findRequiredViewAsType(source, R.id.coulumn_details_time, "field 'coulumnDetailsTime'", TextView.class);
        target.columnDetailsPrice = Utils.findRequiredViewAsType(source, R.id.column_details_price, "field 'columnDetailsPrice'", TextView.class);
        target.columnDetailsBuyCount = Utils.findRequiredViewAsType(source, R.id.column_details_buyCount, "field 'columnDetailsBuyCount'", TextView.class);
        target.columnDetailsHeader = Utils.findRequiredViewAsType(source, R.id.column_details_header, "field 'columnDetailsHeader'", ImageView.class);
        target.columnDetailsPriceLl = Utils.findRequiredViewAsType(source, R.id.column_details_price_ll, "field 'columnDetailsPriceLl'", LinearLayout.class);
        target.columnDetailsBuyCountLl = Utils.findRequiredViewAsType(source, R.id.column_details_buyCount_ll, "field 'columnDetailsBuyCountLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets the guard and the clearing use one reference; a second unbind
        // finds target null and throws IllegalStateException.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The cleared fields match the constructor's one for one, so adding a bound view means
        // adding a line in both places.
        target.appBar = null;
        target.columnDetailsLl = null;
        target.columnDetailsTitleBuy = null;
        target.columnDetailsBuy = null;
        target.vpContent = null;
        target.tlContent = null;
        target.columnDetailsBack = null;
        target.columnDetailsShare = null;
        target.columnDetailsTitle = null;
        target.columnDetailsTitleBg = null;
        target.columnDetailsName = null;
        target.coulumnDetailsTime = null;
        target.columnDetailsPrice = null;
        target.columnDetailsBuyCount = null;
        target.columnDetailsHeader = null;
        target.columnDetailsPriceLl = null;
        target.columnDetailsBuyCountLl = null;

        this.target = null;
    }
}
