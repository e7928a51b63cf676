/*
 * Declares callbacks reporting a user id with a message and int type, a user id with a boolean
 * state, and program data with a more flag.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.UserHomepageProgramBean;

public interface UserHomepageProgramView extends BaseView {
    void showHomepageProgramResult(String userId, String msg, int type);

    void showHomepageProgramState(String userId, boolean state);

    void showHomepagePrograms(UserHomepageProgramBean data, boolean more);
}
