/*
 * Binds the host profile activity's view fields. The constructor looks up each id in the given
 * root view, casts the view to the field's type and stores it in the target activity, and unbind
 * clears every one of those fields. unbind may run at most once, because a second call finds the
 * target already cleared and throws.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;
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

/**
 * T is bounded by HostDataActivity, so the same binding serves that activity or any subclass of
 * it.
 */
public class HostDataActivity_ViewBinding<T extends HostDataActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null here marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public HostDataActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: the quoted field name is used in the error raised when source
        // lacks the id or the view has a different type.
        target.FocusOns = Utils.findRequiredViewAsType(source, R.id.Focus_ons, "field 'FocusOns'", ImageView.class);
        target.outHost = Utils.findRequiredViewAsType(source, R.id.out_host, "field 'outHost'", LinearLayout.class);
        target.hostHeadimage = Utils.findRequiredViewAsType(source, R.id.host_headimage, "field 'hostHeadimage'", RoundViews.class);
        target.hostNickname = Utils.findRequiredViewAsType(source, R.id.host_nickname, "field 'hostNickname'", TextView.class);
        target.hostRoomcode = Utils.findRequiredViewAsType(source, R.id.host_roomcode, "field 'hostRoomcode'", TextView.class);
        target.hostGradeid = Utils.findRequiredViewAsType(source, R.id.host_gradeid, "field 'hostGradeid'", ImageView.class);
        target.guanzhi = Utils.findRequiredViewAsType(source, R.id.guanzhi, "field 'guanzhi'", TextView.class);
        target.guanzhi4 = Utils.findRequiredViewAsType(source, R.id.guanzhi4, "field 'guanzhi4'", TextView.class);
        target.hostClassifyname = Utils.findRequiredViewAsType(source, R.id.host_classifyname, "field 'hostClassifyname'", TextView.class);
        target.hostRdescription = Utils.findRequiredViewAsType(source, R.id.host_rdescription, "field 'hostRdescription'", TextView.class);
        target.hostRdescription2 = Utils.findRequiredViewAsType(source, R.id.host_rdescription2, "field 'hostRdescription2'", TextView.class);
        target.textZz = Utils.findRequiredViewAsType(source, R.id.text_zz, "field 'textZz'", FrameLayout.class);
        target.onText = Utils.findRequiredViewAsType(source, R.id.on_text, "field 'onText'", ImageView.class);
        target.indicatorHost = Utils.findRequiredViewAsType(source, R.id.indicator_host, "field 'indicatorHost'", MagicIndicator.class);
        target.pagerHost = Utils.findRequiredViewAsType(source, R.id.pager_host, "field 'pagerHost'", CustomViewPager.class);
        target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
        target.live = Utils.findRequiredViewAsType(source, R.id.live, "field 'live'", ImageView.class);
        // appBar must be bound before the activity's onResume, which adds the offset listener to
        // it.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    }

    /**
     * A subclass that overrides unbind has to call this version so these fields still get cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind; it relies on target being nulled at the end of this
        // method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every field set in the constructor so the activity holds no view references after
        // unbinding.
        target.FocusOns = null;
        target.outHost = null;
        target.hostHeadimage = null;
        target.hostNickname = null;
        target.hostRoomcode = null;
        target.hostGradeid = null;
        target.guanzhi = null;
        target.guanzhi4 = null;
        target.hostClassifyname = null;
        target.hostRdescription = null;
        target.hostRdescription2 = null;
        target.textZz = null;
        target.onText = null;
        target.indicatorHost = null;
        target.pagerHost = null;
        target.pullRefreshLayout = null;
        target.live = null;
        target.appBar = null;

        this.target = null;
    }
}
