/*
 * Connects the two views of the contact list activity to its fields by id when bound, and sets
 * those fields back to null on unbind.
 */
package com.albefen.jiuducaijing.activity.privateMessages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.ClearEditText;

public class HYMsgContactListActivity_ViewBinding<T extends HYMsgContactListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HYMsgContactListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Butter Knife fails here if the layout has no view with this id or the view is of another
        // type.
        target.rvConcSearch = Utils.findRequiredViewAsType(source, R.id.rv_conc_search, "field 'rvConcSearch'", ClearEditText.class);
        target.rvConcList = Utils.findRequiredViewAsType(source, R.id.rv_conc_list, "field 'rvConcList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvConcSearch = null;
        target.rvConcList = null;

        // Clearing target is what marks the bindings as already released.
        this.target = null;
    }
}
