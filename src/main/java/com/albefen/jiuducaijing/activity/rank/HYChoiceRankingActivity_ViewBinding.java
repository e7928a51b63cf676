/*
 * Binds the ranking-choice screen's views to an HYChoiceRankingActivity and routes two of them to
 * its onClick. Plain views are found and type-checked in one step. The two clickable containers
 * are found first, cast, kept in private fields and given a debouncing click listener that
 * forwards the view to target.onClick, which switches on the view ID. unbind clears the target,
 * nulls the five view fields and detaches both listeners through the kept views.
 */
package com.albefen.jiuducaijing.activity.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HYChoiceRankingActivity_ViewBinding<T extends HYChoiceRankingActivity> implements Unbinder {
    protected T target;

    /**
     * Held apart from the activity field so unbind can still reach this view to remove its
     * listener after target.cancel is nulled.
     */
    private View cancelView;

    private View rankingSelectView;

    @UiThread
    public HYChoiceRankingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.indicatorHome = Utils.findRequiredViewAsType(source, R.id.indicator_home, "field 'indicatorHome'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", LinearLayout.class);
        cancelView = view;
        // The debouncing wrapper stops rapid repeated taps from each reaching onClick; both
        // containers forward to the same method, which tells them apart by ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ranking_select, "field 'ranking_select' and method 'onClick'");
        target.ranking_select = Utils.castView(view, R.id.ranking_select, "field 'ranking_select'", LinearLayout.class);
        rankingSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ranking_chart = Utils.findRequiredViewAsType(source, R.id.ranking_chart, "field 'ranking_chart'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicatorHome = null;
        target.viewPager = null;
        target.cancel = null;
        target.ranking_select = null;
        target.ranking_chart = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        rankingSelectView.setOnClickListener(null);
        rankingSelectView = null;
    }
}
