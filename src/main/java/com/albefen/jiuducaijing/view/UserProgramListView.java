/*
 * Declares a callback for a user id with a boolean state and one for program data with a more
 * flag.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.UserHomepageProgramBean;

public interface UserProgramListView extends BaseView {
    void showProgramListState(String userId, boolean state);

    void showProgramList(UserHomepageProgramBean data, boolean more);
}
