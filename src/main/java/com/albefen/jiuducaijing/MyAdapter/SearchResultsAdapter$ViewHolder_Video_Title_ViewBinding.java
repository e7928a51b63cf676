/*
 * Sets the video header holder's tvRelated from its row view and clears it on unbind;
 * ButterKnife.bind in that holder's constructor finds this class by name.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class SearchResultsAdapter$ViewHolder_Video_Title_ViewBinding<T extends SearchResultsAdapter.ViewHolder_Video_Title> implements Unbinder {
    protected T target;

    @UiThread
    public SearchResultsAdapter$ViewHolder_Video_Title_ViewBinding(T target, View source) {
        this.target = target;

        // Throws when the row lacks this id or the view is not a TextView; the quoted field name
        // only labels that error.
        target.tvRelated = Utils.findRequiredViewAsType(source, R.id.tv_related, "field 'tvRelated'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.tvRelated = null;
            this.target = null;
        }
    }
}
