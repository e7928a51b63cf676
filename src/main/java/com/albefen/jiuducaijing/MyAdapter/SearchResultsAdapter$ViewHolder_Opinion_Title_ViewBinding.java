/*
 * Sets the opinion header holder's tvRelated from its row view and clears it on unbind;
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

public class SearchResultsAdapter$ViewHolder_Opinion_Title_ViewBinding<T extends SearchResultsAdapter.ViewHolder_Opinion_Title> implements Unbinder {
    protected T target;

    @UiThread
    public SearchResultsAdapter$ViewHolder_Opinion_Title_ViewBinding(T target, View source) {
        this.target = target;

        target.tvRelated = Utils.findRequiredViewAsType(source, R.id.tv_related, "field 'tvRelated'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once, so a second call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.tvRelated = null;
            this.target = null;
        }
    }
}
