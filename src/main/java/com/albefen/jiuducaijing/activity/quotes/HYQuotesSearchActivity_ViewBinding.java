/*
 * Wires the quote search screen's views into an HYQuotesSearchActivity and later releases them.
 * The constructor looks up six views by resource ID inside the given root view, checks each
 * against its widget type and stores it in the matching activity field. unbind clears its own
 * target reference first and then nulls the same six fields, so a second unbind throws instead of
 * running again.
 */
package com.albefen.jiuducaijing.activity.quotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYQuotesSearchActivity_ViewBinding<T extends HYQuotesSearchActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws with the field name in its message if the ID is missing from source or
     * the view has another type, so the layout must contain all six views with these types.
     */
    @UiThread
    public HYQuotesSearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mEtQuotesSearch = Utils.findRequiredViewAsType(source, R.id.et_quotes_search, "field 'mEtQuotesSearch'", EditText.class);
        target.mRlvQuotesSearch = Utils.findRequiredViewAsType(source, R.id.rlv_quotes_search, "field 'mRlvQuotesSearch'", RecyclerView.class);
        target.mTvQuotesSearchHistoryDelete = Utils.findRequiredViewAsType(source, R.id.tv_quotes_search_history_delete, "field 'mTvQuotesSearchHistoryDelete'", TextView.class);
        target.mRlQuotesSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_quotes_search_history, "field 'mRlQuotesSearchHistory'", RelativeLayout.class);
        target.mTvQuotesSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_quotes_search_cancel, "field 'mTvQuotesSearchCancel'", TextView.class);
        target.mIvQuotesSearchDelete = Utils.findRequiredViewAsType(source, R.id.iv_quotes_search_delete, "field 'mIvQuotesSearchDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtQuotesSearch = null;
        target.mRlvQuotesSearch = null;
        target.mTvQuotesSearchHistoryDelete = null;
        target.mRlQuotesSearchHistory = null;
        target.mTvQuotesSearchCancel = null;
        target.mIvQuotesSearchDelete = null;
    }
}
