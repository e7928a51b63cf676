package com.albefen.jiuducaijing.SeekModule.contract;

import com.albefen.jiuducaijing.SeekModule.view.adapter.SeekUserAdapter;

/** The answer to following a user from the search results. */
public interface AttentionListener {
    void onAttentionFailed();

    void onLoginRequired();

    void onAttentionSuccess(SeekUserAdapter.ViewHolder holder);
}
