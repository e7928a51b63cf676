/*
 * ButterKnife-style binder for HYCollectionActivity: it assigns the back row, tab indicator and
 * view pager from the inflated root to the activity's fields and nulls them in unbind().
 */
package com.albefen.jiuducaijing.activity.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HYCollectionActivity_ViewBinding<T extends HYCollectionActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so binding fails at once if any of the three ids is missing or has
     * the wrong class.
     */
    @UiThread
    public HYCollectionActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.outMyCollection = Utils.findRequiredViewAsType(source, R.id.out_my_Collection, "field 'outMyCollection'", LinearLayout.class);
        target.MyCollectionMagicIndicator = Utils.findRequiredViewAsType(source, R.id.My_Collection_MagicIndicator, "field 'MyCollectionMagicIndicator'", MagicIndicator.class);
        target.MyCollectionCustomViewPager = Utils.findRequiredViewAsType(source, R.id.My_Collection_CustomViewPager, "field 'MyCollectionCustomViewPager'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind() works only once, because target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.outMyCollection = null;
        target.MyCollectionMagicIndicator = null;
        target.MyCollectionCustomViewPager = null;

        this.target = null;
    }
}
