/*
 * Connects the watchlist edit screen's six views to the fields of an HyQuotesOptionalEditActivity
 * and releases them again. The constructor resolves each resource ID inside source, checks the
 * widget type and assigns the activity field. unbind drops the target reference before nulling
 * those fields, so it can run once and a repeated call throws IllegalStateException.
 */
package com.albefen.jiuducaijing.activity.quotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HyQuotesOptionalEditActivity_ViewBinding<T extends HyQuotesOptionalEditActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HyQuotesOptionalEditActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A missing or mistyped view makes the lookup throw here, with the field name in the
        // message, rather than leaving a null field for the activity's listeners to hit later.
        target.mIbtnQuotesBack = Utils.findRequiredViewAsType(source, R.id.ibtn_quotes_back, "field 'mIbtnQuotesBack'", ImageButton.class);
        target.mTvQuotesComplete = Utils.findRequiredViewAsType(source, R.id.tv_quotes_complete, "field 'mTvQuotesComplete'", TextView.class);
        target.mRlvQuotesOptionalEdit = Utils.findRequiredViewAsType(source, R.id.rlv_quotes_optional_edit, "field 'mRlvQuotesOptionalEdit'", RecyclerView.class);
        target.mCbQuotesSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_quotes_select_all, "field 'mCbQuotesSelectAll'", AppCompatCheckBox.class);
        target.mTvQuotesDelete = Utils.findRequiredViewAsType(source, R.id.tv_quotes_delete, "field 'mTvQuotesDelete'", TextView.class);
        target.mTvQuotesSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_quotes_select_all, "field 'mTvQuotesSelectAll'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbtnQuotesBack = null;
        target.mTvQuotesComplete = null;
        target.mRlvQuotesOptionalEdit = null;
        target.mCbQuotesSelectAll = null;
        target.mTvQuotesDelete = null;
        target.mTvQuotesSelectAll = null;
    }
}
