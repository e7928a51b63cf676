/*
 * Asks ApiClient to follow a user and reports back through AttentionListener, passing the tapped
 * row's holder through unchanged so the listener can update that row. Only onAttentionSuccess and
 * onAttentionFailed are called here.
 */
package com.albefen.jiuducaijing.SeekModule.presenter;

import com.albefen.jiuducaijing.SeekModule.contract.AttentionListener;
import com.albefen.jiuducaijing.SeekModule.view.adapter.SeekUserAdapter;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;

/** Follows a user found by the search. */
public class AttentionPresenter {

    public void follow(String userId, final SeekUserAdapter.ViewHolder holder, final AttentionListener listener) {
        ApiClient.getInstance().followUser(userId, new BaseSubscriber<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean info) {
                // The holder is the one given to follow, captured as final for this callback.
                listener.onAttentionSuccess(holder);
            }

            @Override
            public void onError(Throwable e) {
                listener.onAttentionFailed();
            }
        });
    }
}
