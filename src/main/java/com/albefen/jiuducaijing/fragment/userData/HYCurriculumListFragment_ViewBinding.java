/*
 * Looks up the two required views of a HYCurriculumListFragment in the given root view and stores
 * them in the fragment's fields. unbind later sets those fields back to null, so the fragment
 * holds no views after its view is gone.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYCurriculumListFragment_ViewBinding<T extends HYCurriculumListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HYCurriculumListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the requested
        // class; the quoted field name only labels that error message.
        target.concernedGridView = Utils.findRequiredViewAsType(source, R.id.concernedGridView, "field 'concernedGridView'", RecyclerView.class);
        target.curriculumNo = Utils.findRequiredViewAsType(source, R.id.curriculum_no, "field 'curriculumNo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Clearing target at the end makes a second unbind call land here and throw, so unbind can
        // succeed only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.concernedGridView = null;
        target.curriculumNo = null;

        this.target = null;
    }
}
