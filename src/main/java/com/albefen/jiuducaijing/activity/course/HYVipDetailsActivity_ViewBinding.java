/*
 * Binds the views of an HYVipDetailsActivity layout to the activity's fields and forwards clicks
 * on three views to the activity's onClick, using ButterKnife's lookup helpers. The constructor
 * fails with an IllegalStateException naming the field if an id is missing or its view has the
 * wrong class. Each clickable view is also stored privately so unbind can detach its listener.
 * unbind nulls the activity's fields, removes the three listeners and clears target, so a second
 * call throws.
 */
package com.albefen.jiuducaijing.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.ControlableScrollView;
import com.albefen.jiuducaijing.widget.NoTouchLinearLayout;
import com.albefen.jiuducaijing.widget.RoundViews;

/**
 * Typed on the activity so subclasses of HYVipDetailsActivity can reuse it; only fields declared
 * on that class are written.
 */
public class HYVipDetailsActivity_ViewBinding<T extends HYVipDetailsActivity> implements Unbinder {
    /**
     * Null after unbind, which is what the guard at the start of unbind checks.
     */
    protected T target;

    private View viewFxView;

    private View vipLiveView;

    /**
     * out_log has no matching activity field, so this holder is the only reference the binding
     * keeps to that view.
     */
    private View outLogView;

    /**
     * Must be called on the UI thread with a source view containing all ids below. The first
     * missing id aborts construction.
     */
    @UiThread
    public HYVipDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.vipTitle = Utils.findRequiredViewAsType(source, R.id.vip_title, "field 'vipTitle'", TextView.class);
        View view;
        // findRequiredView then castView, instead of one call, keeps the raw View for the listener
        // holder while still checking the LinearLayout type.
        view = Utils.findRequiredView(source, R.id.view_fx, "field 'viewFx' and method 'onClick'");
        target.viewFx = Utils.castView(view, R.id.view_fx, "field 'viewFx'", LinearLayout.class);
        viewFxView = view;
        // The listener captures target. DebouncingOnClickListener suppresses rapid repeat clicks
        // before doClick forwards the view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", RoundViews.class);
        // Introduction is a RecyclerView despite its name, so the cast fails if the layout's view
        // with this id is anything else.
        target.Introduction = Utils.findRequiredViewAsType(source, R.id.Introduction, "field 'Introduction'", RecyclerView.class);
        target.FocusOn = Utils.findRequiredViewAsType(source, R.id.Focus_on, "field 'FocusOn'", TextView.class);
        target.ScrollViewTeacher = Utils.findRequiredViewAsType(source, R.id.ScrollView_Teacher, "field 'ScrollViewTeacher'", ControlableScrollView.class);
        target.vipTopTitle = Utils.findRequiredViewAsType(source, R.id.vip_top_title, "field 'vipTopTitle'", TextView.class);
        target.vipTime = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'vipTime'", TextView.class);
        target.vipBuyNumber = Utils.findRequiredViewAsType(source, R.id.vip_buyNumber, "field 'vipBuyNumber'", TextView.class);
        target.vipCoverPic = Utils.findRequiredViewAsType(source, R.id.vip_coverPic, "field 'vipCoverPic'", ImageView.class);
        target.vipNickName = Utils.findRequiredViewAsType(source, R.id.vip_nickName, "field 'vipNickName'", TextView.class);
        target.vipSignature = Utils.findRequiredViewAsType(source, R.id.vip_signature, "field 'vipSignature'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vip_live, "field 'vipLive' and method 'onClick'");
        target.vipLive = Utils.castView(view, R.id.vip_live, "field 'vipLive'", TextView.class);
        vipLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.progressBarLogin = Utils.findRequiredViewAsType(source, R.id.progressBar_Login, "field 'progressBarLogin'", ProgressBar.class);
        target.vipPurchase = Utils.findRequiredViewAsType(source, R.id.vip_purchase, "field 'vipPurchase'", TextView.class);
        target.collectionImage = Utils.findRequiredViewAsType(source, R.id.collection_image, "field 'collectionImage'", ImageView.class);
        // The field vipCollection is bound to the id collection, not vip_collection; renaming
        // either side requires matching both the id and the description string.
        target.vipCollection = Utils.findRequiredViewAsType(source, R.id.collection, "field 'vipCollection'", LinearLayout.class);
        target.collectionData = Utils.findRequiredViewAsType(source, R.id.collection_data, "field 'collectionData'", TextView.class);
        target.xgYg = Utils.findRequiredViewAsType(source, R.id.xg_yg, "field 'xgYg'", LinearLayout.class);
        target.commentsNum = Utils.findRequiredViewAsType(source, R.id.comments_num, "field 'commentsNum'", TextView.class);
        target.onComments = Utils.findRequiredViewAsType(source, R.id.on_comments, "field 'onComments'", TextView.class);
        target.outVip = Utils.findRequiredViewAsType(source, R.id.out_vip, "field 'outVip'", TextView.class);
        target.onVip = Utils.findRequiredViewAsType(source, R.id.on_vip, "field 'onVip'", TextView.class);
        target.ToVip1 = Utils.findRequiredViewAsType(source, R.id.To_vip_1, "field 'ToVip1'", EditText.class);
        target.vipBox = Utils.findRequiredViewAsType(source, R.id.vip_box, "field 'vipBox'", NoTouchLinearLayout.class);
        target.hidden = Utils.findRequiredViewAsType(source, R.id.hidden, "field 'hidden'", LinearLayout.class);
        target.notComments = Utils.findRequiredViewAsType(source, R.id.not_comments, "field 'notComments'", TextView.class);
        target.vipPrice = Utils.findRequiredViewAsType(source, R.id.vip_price, "field 'vipPrice'", TextView.class);
        // The description says only "method 'onClick'" because no field is assigned; the view is
        // found only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.out_log, "method 'onClick'");
        outLogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise fail on the already-null listener
        // holders.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vipTitle = null;
        target.viewFx = null;
        target.headImage = null;
        target.Introduction = null;
        target.FocusOn = null;
        target.ScrollViewTeacher = null;
        target.vipTopTitle = null;
        target.vipTime = null;
        target.vipBuyNumber = null;
        target.vipCoverPic = null;
        target.vipNickName = null;
        target.vipSignature = null;
        target.vipLive = null;
        target.progressBarLogin = null;
        target.vipPurchase = null;
        target.collectionImage = null;
        target.vipCollection = null;
        target.collectionData = null;
        target.xgYg = null;
        target.commentsNum = null;
        target.onComments = null;
        target.outVip = null;
        target.onVip = null;
        target.ToVip1 = null;
        target.vipBox = null;
        target.hidden = null;
        target.notComments = null;
        target.vipPrice = null;

        // Detaching listeners before dropping the holders stops late clicks from reaching onClick
        // on an unbound activity, and releases the captured target.
        viewFxView.setOnClickListener(null);
        viewFxView = null;
        vipLiveView.setOnClickListener(null);
        vipLiveView = null;
        outLogView.setOnClickListener(null);
        outLogView = null;

        // Cleared last so the guard only fires after a teardown that has fully completed.
        this.target = null;
    }
}
