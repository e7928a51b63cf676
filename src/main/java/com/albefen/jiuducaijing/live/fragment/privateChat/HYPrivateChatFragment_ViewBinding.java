/*
 * Binds the seven @BindView fields of HYPrivateChatFragment to views in a given root view, in the
 * style of ButterKnife. The constructor fills each field by id and type, and unbind clears them
 * all.
 */
package com.albefen.jiuducaijing.live.fragment.privateChat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CountDownTimerView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

public class HYPrivateChatFragment_ViewBinding<T extends HYPrivateChatFragment>
        implements Unbinder {
    protected T target;

    @UiThread
    public HYPrivateChatFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails at once, with the
        // field name in the message.
        target.mPullRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.pullRefreshLayout, "field 'mPullRefreshLayout'",
                PullRefreshLayout.class);
        target.mChatRv = Utils.findRequiredViewAsType(source, R.id.chat_rv,
                "field 'mChatRv'", PullRecyclerView.class);
        target.mPrivateChatEd = Utils.findRequiredViewAsType(source,
                R.id.private_chat_edt, "field 'mPrivateChatEd'", EditText.class);
        target.renewalFee = Utils.findRequiredViewAsType(source, R.id.renewal_fee, "field 'renewalFee'", LinearLayout.class);
        target.renewalTitle = Utils.findRequiredViewAsType(source, R.id.renewal_title, "field 'renewalTitle'", TextView.class);
        target.renewalPrice = Utils.findRequiredViewAsType(source, R.id.renewal_price, "field 'renewalPrice'", TextView.class);
        target.viewCounttime = Utils.findRequiredViewAsType(source, R.id.view_counttime, "field 'viewCounttime'", CountDownTimerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPullRefreshLayout = null;
        target.mChatRv = null;
        target.mPrivateChatEd = null;
        target.renewalFee = null;
        target.renewalTitle = null;
        target.renewalPrice = null;
        target.viewCounttime = null;
        // Clearing target last lets the check above catch repeated unbind calls.
        this.target = null;
    }
}
