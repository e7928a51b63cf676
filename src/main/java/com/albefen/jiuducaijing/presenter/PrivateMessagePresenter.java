/*
 * Looks up private messages by username and sends converted items to the view. The list is hidden
 * whenever isIgnoredError is consulted or the request throws. Both paths hide before anything else
 * happens.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.PrivateMsgItem;
import com.albefen.jiuducaijing.bean.SeekMessageInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.PrivateMsgView;

import java.util.ArrayList;
import java.util.List;

public class PrivateMessagePresenter extends BasePresenter<PrivateMsgView> {

    public PrivateMessagePresenter(PrivateMsgView view, Context context) {
        super(view, context);
    }

    public void loadPrivateMessages(String username) {
        BaseSubscriber s = new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo responseBody) {
                return checkResult((SeekMessageInfo) responseBody);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                handleResult((SeekMessageInfo) info);
            }

            // toPrivateMsgItems builds the list handed to showPrivateMsgs.
            public void handleResult(SeekMessageInfo bean) {
                view.showPrivateMsgs(toPrivateMsgItems(bean));
            }

            // The list is hidden first, and true is returned in every case, so the base class's
            // isIgnoredError is never reached.
            protected boolean checkResult(SeekMessageInfo bean) {
                view.hidePrivateMsgs();
                return true;
            }

            @Override
            public void onError(Throwable e) {
                // Hiding happens before the base handler, so the list is cleared even though the
                // failure is then passed on.
                view.hidePrivateMsgs();
                super.onError(e);
            }
        };
        ApiClient.getInstance().searchUserByCode(username, addCallback(s));
    }

    private List<PrivateMsgItem> toPrivateMsgItems(SeekMessageInfo bean) {
        return new ArrayList<>();
    }
}
