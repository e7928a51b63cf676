/*
 * Declares a callback reporting a user id, message and list position, plus one that shows and one
 * that appends an AttentionResult list, each with a more flag.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.AttentionResult;

import java.util.List;

public interface AttentionListView extends BaseView {
    void showAttentionResult(String userId, String msg, int position);

    void showAttentionList(List<AttentionResult> list, boolean more);

    void appendAttentionList(List<AttentionResult> list, boolean more);
}
