/*
 * Connects HostDataActivity's view fields to the inflated layout and later releases them. The
 * constructor looks up 17 views in source by id, casts each to the field's type and assigns it to
 * the target. Utils.findRequiredViewAsType fails when a view is absent or has the wrong type, and
 * the quoted field name goes into that error. unbind sets every field back to null. The binding
 * must be created on the UI thread after the layout is in place, and it can be unbound only once.
 */
package com.albefen.jiuducaijing.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HostDataActivity_ViewBinding<T extends HostDataActivity> implements Unbinder {
    protected T target;

    /**
     * The binding keeps a reference to target until unbind runs. The views held in those fields
     * can then outlive the activity if unbind is never called.
     */
    @UiThread
    public HostDataActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.hostHeadimage = Utils.findRequiredViewAsType(source, R.id.host_headimage, "field 'hostHeadimage'", RoundViews.class);
        target.hostNickname = Utils.findRequiredViewAsType(source, R.id.host_nickname, "field 'hostNickname'", TextView.class);
        target.hostGradeid = Utils.findRequiredViewAsType(source, R.id.host_gradeid, "field 'hostGradeid'", ImageView.class);
        target.hostClassifyname = Utils.findRequiredViewAsType(source, R.id.host_classifyname, "field 'hostClassifyname'", TextView.class);
        target.hostRdescription = Utils.findRequiredViewAsType(source, R.id.host_rdescription, "field 'hostRdescription'", TextView.class);
        target.live = Utils.findRequiredViewAsType(source, R.id.live, "field 'live'", ImageView.class);
        target.FocusOns = Utils.findRequiredViewAsType(source, R.id.Focus_ons, "field 'FocusOns'", ImageView.class);
        target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
        target.outHost = Utils.findRequiredViewAsType(source, R.id.out_host, "field 'outHost'", LinearLayout.class);
        target.guanzhi = Utils.findRequiredViewAsType(source, R.id.guanzhi, "field 'guanzhi'", TextView.class);
        target.guanzhi4 = Utils.findRequiredViewAsType(source, R.id.guanzhi4, "field 'guanzhi4'", TextView.class);
        target.indicatorHost = Utils.findRequiredViewAsType(source, R.id.indicator_host, "field 'indicatorHost'", MagicIndicator.class);
        target.pagerHost = Utils.findRequiredViewAsType(source, R.id.pager_host, "field 'pagerHost'", CustomViewPager.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.hostRoomcode = Utils.findRequiredViewAsType(source, R.id.host_roomcode, "field 'hostRoomcode'", TextView.class);
        target.hostRdescription2 = Utils.findRequiredViewAsType(source, R.id.host_rdescription2, "field 'hostRdescription2'", TextView.class);
        target.onText = Utils.findRequiredViewAsType(source, R.id.on_text, "field 'onText'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.hostHeadimage = null;
        target.hostNickname = null;
        target.hostGradeid = null;
        target.hostClassifyname = null;
        target.hostRdescription = null;
        target.live = null;
        target.FocusOns = null;
        target.pullRefreshLayout = null;
        target.outHost = null;
        target.guanzhi = null;
        target.guanzhi4 = null;
        target.indicatorHost = null;
        target.pagerHost = null;
        target.appBar = null;
        target.hostRoomcode = null;
        target.hostRdescription2 = null;
        target.onText = null;

        this.target = null;
    }
}
