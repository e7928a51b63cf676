/*
 * ButterKnife-style binder for HYUpPersonalActivity: the constructor looks up fifteen views by id
 * in the given root and stores each into the activity's matching field, and unbind() sets those
 * same fields back to null. The constructor must run after the layout holding these ids has been
 * inflated. unbind() may run only once per binder, because it clears its own target reference as
 * its last step.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.RoundViews;

public class HYUpPersonalActivity_ViewBinding<T extends HYUpPersonalActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup uses findRequiredViewAsType, so a missing id or a view of the wrong class makes
     * binding fail at once. A null field is therefore never left behind for later code to hit.
     */
    @UiThread
    public HYUpPersonalActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The string argument only names the field in the error message raised when the view
        // cannot be found or cast.
        target.mFallback = Utils.findRequiredViewAsType(source, R.id.fallback_1, "field 'mFallback'", LinearLayout.class);
        target.mHeadPortraitImage = Utils.findRequiredViewAsType(source, R.id.head_portrait_image, "field 'mHeadPortraitImage'", RoundViews.class);
        target.mHeadPortrait = Utils.findRequiredViewAsType(source, R.id.Head_portrait, "field 'mHeadPortrait'", LinearLayout.class);
        target.mNewName = Utils.findRequiredViewAsType(source, R.id.new_name, "field 'mNewName'", TextView.class);
        target.mSetNickname = Utils.findRequiredViewAsType(source, R.id.set_nickname, "field 'mSetNickname'", RelativeLayout.class);
        target.mTvSexs = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mTvSexs'", TextView.class);
        target.mRlSetSex = Utils.findRequiredViewAsType(source, R.id.set_sex, "field 'mRlSetSex'", RelativeLayout.class);
        target.mSignatureS = Utils.findRequiredViewAsType(source, R.id.signature_s, "field 'mSignatureS'", TextView.class);
        target.mTheSignature = Utils.findRequiredViewAsType(source, R.id.the_signature, "field 'mTheSignature'", RelativeLayout.class);
        // The field and id names differ here (mTvPhone comes from R.id.Iphone), so search by id
        // rather than by field name when tracing this view.
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.Iphone, "field 'mTvPhone'", TextView.class);
        target.mPhoneLogs = Utils.findRequiredViewAsType(source, R.id.phone_logs, "field 'mPhoneLogs'", RelativeLayout.class);
        target.mTvEmailBind = Utils.findRequiredViewAsType(source, R.id.email_bind, "field 'mTvEmailBind'", TextView.class);
        target.mTvBindingEmail = Utils.findRequiredViewAsType(source, R.id.binding_email, "field 'mTvBindingEmail'", RelativeLayout.class);
        target.mLocationRl = Utils.findRequiredViewAsType(source, R.id.location_rl, "field 'mLocationRl'", RelativeLayout.class);
        target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'mLocationTv'", TextView.class);
    }

    /**
     * Clearing the fields drops the activity's references to views after its layout is gone.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so unbind() must be called exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFallback = null;
        target.mHeadPortraitImage = null;
        target.mHeadPortrait = null;
        target.mNewName = null;
        target.mSetNickname = null;
        target.mTvSexs = null;
        target.mRlSetSex = null;
        target.mSignatureS = null;
        target.mTheSignature = null;
        target.mTvPhone = null;
        target.mPhoneLogs = null;
        target.mTvEmailBind = null;
        target.mTvBindingEmail = null;
        target.mLocationRl = null;
        target.mLocationTv = null;

        // Nulling target last is what arms the guard above for any repeat call.
        this.target = null;
    }
}
