/*
 * Connects HYMainActivity's bottom-bar icons and labels, pager and message badge to the layout by
 * id, failing on any missing or mistyped view. Five tap targets (layout_Finance, layout_me,
 * layout_lives, ll_quotes and layout_recommend) get debounced listeners that all call onClick.
 * Only layout_Finance and layout_me are also stored as activity fields; the binder keeps all five
 * itself. unbind nulls every bound field, detaches the five listeners and clears target, throwing
 * if the bindings were already cleared.
 */
package com.albefen.jiuducaijing.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.BadgeTextView;
import com.albefen.jiuducaijing.widget.CustomViewPager;

public class HYMainActivity_ViewBinding<T extends HYMainActivity> implements Unbinder {
    protected T target;

    /**
     * These five fields hold the clicked views only so unbind can remove their listeners.
     */
    private View viewLayoutRecommend;

    private View viewLayoutFinance;

    private View viewLayoutLives;

    private View viewLlQuotes;

    private View viewLayoutMe;

    @UiThread
    public HYMainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // view is reused for each lookup that needs a listener, so each result is saved to its own
        // field before the next lookup overwrites it.
        View view;
        target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
        target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
        // The attention icon and label are bound, but no attention layout gets a click listener
        // here.
        target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
        target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        target.ivQuotes = Utils.findRequiredViewAsType(source, R.id.iv_quotes, "field 'ivQuotes'", ImageView.class);
        target.tvQuotes = Utils.findRequiredViewAsType(source, R.id.tv_quotes, "field 'tvQuotes'", TextView.class);
        // The description names both the field and the method, so the error for a missing view
        // says what depends on it.
        view = Utils.findRequiredView(source, R.id.layout_Finance, "field 'layoutFinance' and method 'onClick'");
        target.layoutFinance = Utils.castView(view, R.id.layout_Finance, "field 'layoutFinance'", LinearLayout.class);
        viewLayoutFinance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_me, "field 'layoutMe' and method 'onClick'");
        target.layoutMe = Utils.castView(view, R.id.layout_me, "field 'layoutMe'", LinearLayout.class);
        viewLayoutMe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutNavigationBar = Utils.findRequiredViewAsType(source, R.id.layout_navigationBar, "field 'layoutNavigationBar'", LinearLayout.class);
        target.layoutOpen = Utils.findRequiredViewAsType(source, R.id.layout_open, "field 'layoutOpen'", LinearLayout.class);
        target.bottomNAVI = Utils.findRequiredViewAsType(source, R.id.bottomNAVI, "field 'bottomNAVI'", RelativeLayout.class);
        target.ivMe = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'ivMe'", ImageView.class);
        target.tvMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
        target.ivFinance = Utils.findRequiredViewAsType(source, R.id.iv_Finance, "field 'ivFinance'", ImageView.class);
        target.tvFinance = Utils.findRequiredViewAsType(source, R.id.tv_Finance, "field 'tvFinance'", TextView.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
        target.tvMainMessage = Utils.findRequiredViewAsType(source, R.id.tv_main_message, "field 'tvMainMessage'", BadgeTextView.class);
        // layout_lives, ll_quotes and layout_recommend are click targets only; the activity has no
        // fields for them.
        view = Utils.findRequiredView(source, R.id.layout_lives, "method 'onClick'");
        viewLayoutLives = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_quotes, "method 'onClick'");
        viewLlQuotes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_recommend, "method 'onClick'");
        viewLayoutRecommend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means an earlier unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivRecommend = null;
        target.tvRecommend = null;
        target.ivAttention = null;
        target.tvAttention = null;
        target.ivQuotes = null;
        target.tvQuotes = null;
        target.layoutFinance = null;
        target.layoutMe = null;
        target.layoutNavigationBar = null;
        target.layoutOpen = null;
        target.bottomNAVI = null;
        target.ivMe = null;
        target.tvMe = null;
        target.ivFinance = null;
        target.tvFinance = null;
        target.pager = null;
        target.tvMainMessage = null;

        // Each listener is detached before its reference is dropped, so the views stop calling
        // back into the activity.
        viewLayoutFinance.setOnClickListener(null);
        viewLayoutFinance = null;
        viewLayoutMe.setOnClickListener(null);
        viewLayoutMe = null;
        viewLayoutLives.setOnClickListener(null);
        viewLayoutLives = null;
        viewLlQuotes.setOnClickListener(null);
        viewLlQuotes = null;
        viewLayoutRecommend.setOnClickListener(null);
        viewLayoutRecommend = null;

        this.target = null;
    }
}
