/*
 * Declares a callback for a PrivateMsgItem list and an argument-free hide.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.PrivateMsgItem;

import java.util.List;

public interface PrivateMsgView extends BaseView {
    void showPrivateMsgs(List<PrivateMsgItem> privateMsgItems);

    void hidePrivateMsgs();
}
