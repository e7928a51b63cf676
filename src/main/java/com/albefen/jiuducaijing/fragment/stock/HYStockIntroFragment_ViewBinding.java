/*
 * ButterKnife binding class that connects HYStockIntroFragment's @BindView fields to views in the
 * inflated layout. The constructor looks up each view by id with a type check, and unbind clears
 * those fields again.
 */
package com.albefen.jiuducaijing.fragment.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYStockIntroFragment_ViewBinding<T extends HYStockIntroFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HYStockIntroFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // a layout without one of these seven views fails here.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.viewstub1 = Utils.findRequiredViewAsType(source, R.id.viewstub_1, "field 'viewstub1'", ViewStub.class);
        target.viewstub2 = Utils.findRequiredViewAsType(source, R.id.viewstub_2, "field 'viewstub2'", ViewStub.class);
        target.viewstub3 = Utils.findRequiredViewAsType(source, R.id.viewstub_3, "field 'viewstub3'", ViewStub.class);
        target.viewstub4 = Utils.findRequiredViewAsType(source, R.id.viewstub_4, "field 'viewstub4'", ViewStub.class);
        target.viewstub5 = Utils.findRequiredViewAsType(source, R.id.viewstub_5, "field 'viewstub5'", ViewStub.class);
        target.viewstub6 = Utils.findRequiredViewAsType(source, R.id.viewstub_6, "field 'viewstub6'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call throws here instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nestedScrollView = null;
        target.viewstub1 = null;
        target.viewstub2 = null;
        target.viewstub3 = null;
        target.viewstub4 = null;
        target.viewstub5 = null;
        target.viewstub6 = null;

        this.target = null;
    }
}
