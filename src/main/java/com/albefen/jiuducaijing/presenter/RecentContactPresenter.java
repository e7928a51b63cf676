/*
 * Searches recent contacts by name for a RecentContactView. A successful response goes to the view
 * as the whole RecentContactSbean. Both onError and the isIgnoredError hook show the empty state,
 * and the hook returns true for every result it receives.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.RecentContactSbean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.RecentContactView;

public class RecentContactPresenter extends BasePresenter<RecentContactView> {

    public RecentContactPresenter(RecentContactView view, Context context) {
        super(view, context);
    }

    public void loadRecentContacts(String name) {
        ApiClient.getInstance().searchRecentContacts(name, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo result) {
                RecentContactSbean contactSbean = (RecentContactSbean) result;
                return handleEmptyRecent(contactSbean);
            }

            @Override
            public void onError(Throwable e) {
                // The empty state is set before the base error handling runs.
                view.showRecentEmpty();
                super.onError(e);
            }

            @Override
            public void onSuccess(BaseInfo result) {
                RecentContactSbean contactSbean = (RecentContactSbean) result;
                handleRecentContact(contactSbean);
            }

            public void handleRecentContact(RecentContactSbean result) {
                view.onRecentContact(result);
            }

            // Shows the empty state for every result that reaches this hook, whatever its code.
            protected boolean handleEmptyRecent(RecentContactSbean result) {
                view.showRecentEmpty();
                return true;
            }
        }));
    }
}
