/*
 * ButterKnife-style binder for HYAccountActivity: it fills the activity's eight view fields from
 * the inflated root and routes clicks on five views to onViewClicked. The five clickable views are
 * also kept in this binder's own fields. unbind() uses those kept references to detach every
 * listener, then clears everything, and it may run only once.
 */
package com.albefen.jiuducaijing.activity.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYAccountActivity_ViewBinding<T extends HYAccountActivity> implements Unbinder {
    protected T target;
    /**
     * These references exist only so unbind() can remove the listeners. The activity holds no
     * field for cancel or quiz records, so they could not be reached from the target.
     */
    private View rechargeLlView, detailTvView, myGoldLlView,cancelView,quizRecordsView;

    @UiThread
    public HYAccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mUserBalance = Utils.findRequiredViewAsType(source, R.id.user_balance, "field 'mUserBalance'", TextView.class);
        target.mRechargeLableTv = Utils.findRequiredViewAsType(source, R.id.recharge_lable_tv, "field 'mRechargeLableTv'", TextView.class);
        // The raw view is fetched first and cast separately because it serves two roles: field
        // value and click source.
        rechargeLlView = Utils.findRequiredView(source, R.id.recharge_ll, "field 'mRechargeLl' and method 'onViewClicked'");
        target.mRechargeLl = Utils.castView(rechargeLlView, R.id.recharge_ll, "field 'mRechargeLl'", LinearLayout.class);
        // ButterKnife's debouncing listener drops a second click that arrives before it re-enables
        // itself on the main thread. This keeps a fast double tap from launching the same screen
        // twice.
        rechargeLlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mUserGlodLableTv = Utils.findRequiredViewAsType(source, R.id.user_gold_lable_tv, "field 'mUserGlodLableTv'", TextView.class);
        target.mUserNineGlodTv = Utils.findRequiredViewAsType(source, R.id.user_ninegold, "field 'mUserNineGlodTv'", TextView.class);
        detailTvView = Utils.findRequiredView(source, R.id.detail_tv, "field 'mDetailTv' and method 'onViewClicked'");
        target.mDetailTv = Utils.castView(detailTvView, R.id.detail_tv, "field 'mDetailTv'", TextView.class);
        detailTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mMyProfitTv = Utils.findRequiredViewAsType(source, R.id.my_profit_tv, "field 'mMyProfitTv'", TextView.class);
        myGoldLlView = Utils.findRequiredView(source, R.id.my_gold_ll, "field 'mMyGoldLl' and method 'onViewClicked'");
        target.mMyGoldLl = Utils.castView(myGoldLlView, R.id.my_gold_ll, "field 'mMyGoldLl'", LinearLayout.class);
        myGoldLlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Cancel is bound only for its click, with no field on the activity, so the error text
        // names just the method.
        cancelView = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        quizRecordsView = Utils.findRequiredView(source, R.id.ll_quiz_records, "method 'onViewClicked'");
        quizRecordsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeat call throws here, because target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mUserBalance = null;
        target.mRechargeLableTv = null;
        target.mRechargeLl = null;
        target.mUserGlodLableTv = null;
        target.mUserNineGlodTv = null;
        target.mDetailTv = null;
        target.mMyProfitTv = null;
        target.mMyGoldLl = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into a finished activity.
        rechargeLlView.setOnClickListener(null);
        rechargeLlView = null;
        detailTvView.setOnClickListener(null);
        detailTvView = null;
        myGoldLlView.setOnClickListener(null);
        myGoldLlView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        quizRecordsView.setOnClickListener(null);
        quizRecordsView =null;
        this.target = null;
    }
}
