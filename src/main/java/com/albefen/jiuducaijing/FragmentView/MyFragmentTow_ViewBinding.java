/*
 * Looks up six views by id in the inflated layout and assigns them to the fragment's fields on
 * construction: a refresh layout, an app bar and four linear layouts. unbind nulls the same six
 * fields and drops the target, so it can run only once; a second call throws
 * IllegalStateException.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.R;

public class MyFragmentTow_ViewBinding<T extends MyFragmentTow> implements Unbinder {

    protected T target;


    @UiThread
    public MyFragmentTow_ViewBinding(T target, View source) {
        this.target = target;

       // Each lookup fails if its id is absent from the layout or the view is not of the requested
       // type, so the layout must contain all six views.
       target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", PullRefreshLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.announcement = Utils.findRequiredViewAsType(source, R.id.announcement, "field 'announcement'", LinearLayout.class);
        target.apprentice = Utils.findRequiredViewAsType(source, R.id.apprentice, "field 'apprentice'", LinearLayout.class);
        target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", LinearLayout.class);
        target.Playback = Utils.findRequiredViewAsType(source, R.id.Playback, "field 'Playback'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.swipeRefresh = null;
        target.appBarLayout = null;
        target.announcement = null;
        target.apprentice = null;
        target.vip = null;
        target.Playback = null;


        // Clearing target last is what makes a repeated unbind throw instead of nulling the fields
        // again.
        this.target = null;
    }
}
