/*
 * Declares callbacks to show or append a HomeAttentionBean with a more flag, and one reporting a
 * user id, message and int type.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.HomeAttentionBean;

public interface HomeAttentionView extends BaseView {
    void showHomeAttention(HomeAttentionBean homeAttentionBeen, boolean more);

    void showHomeAttentionResult(String userId, String msg, int type);

    void appendHomeAttention(HomeAttentionBean homeAttentionBeen, boolean more);
}
