/*
 * Loads a paged program list from getAnchorPrograms and sends likes, reporting both to a
 * UserHomepageProgramView. Both requests go through addCallback. The list load shows 200 replies
 * on the isIgnoredError path too and always returns true there, while the like reports only 200
 * replies and otherwise defers to the base class. Errors on later pages are turned into a view
 * state instead of the base handling.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.bean.UserHomepageProgramBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.UserHomepageProgramView;

public class HomepageProgramPresenter2 extends BasePresenter<UserHomepageProgramView> {
    public HomepageProgramPresenter2(UserHomepageProgramView view, Context context) {
        super(view, context);
    }


    /**
     * 加载主页节目
     */
    public void loadHomepageProgram(String id, String option, String sort, final int page) {
        // option and sort are passed straight through; page is captured for the first-page checks
        // below.
        ApiClient.getInstance().getAnchorPrograms(id, option, sort, page, addCallback(new BaseSubscriber(){

            @Override
            protected boolean isIgnoredError(BaseInfo response) {
                return handleProgramResponse((UserHomepageProgramBean) response);
            }

            @Override
            public void onSuccess(BaseInfo response) {
                handleProgram((UserHomepageProgramBean) response);
            }

            public void handleProgram(UserHomepageProgramBean response) {
                // page <= 1 marks the first page: page 1 or 0 gives true, page 2 gives false.
                view.showHomepagePrograms(response, page<=1);
            }

            protected boolean handleProgramResponse(UserHomepageProgramBean response) {
                // A 200 code shows the list; any other code, null included, passes the raw code to
                // showHomepageProgramState. The override always returns true.
                if ("200".equals(response.getCode())) {
                    view.showHomepagePrograms(response, page <= 1);
                } else {
                    view.showHomepageProgramState(response.getCode(), page <= 1);
                }
                return true;
            }

            @Override
            public void onError(Throwable e) {
                // Later pages get only a view state carrying the literal "error" and skip the base
                // handling; the first page gets only the base handling and no view call.
                if (page > 1) {
                    view.showHomepageProgramState("error", false);
                } else {
                    super.onError(e);
                }
            }
        }));
    }


    /**
     * 点赞
     */
    public void loadPageText(final String id, String type, final int index) {
        // type goes first and id second; the third argument is fixed.
        ApiClient.getInstance().thumbUp(type, id, "1", addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo response) {
                return handleStringResponse((StringBean) response);
            }

            @Override
            public void onSuccess(BaseInfo response) {
                handleString((StringBean) response);
            }

            public void handleString(StringBean response) {
                // id and index are captured final and passed back with the result.
                view.showHomepageProgramResult(id, response.getResult(), index);
            }

            protected boolean handleStringResponse(StringBean response) {
                // A null code throws NullPointerException. A 200 code reports and returns true;
                // any other code makes no view call and defers to the base class.
                if (response.getCode().equals("200")) {
                    view.showHomepageProgramResult(id, response.getResult(), index);
                    return true;
                } else {
                    return super.isIgnoredError(response);
                }
            }
        }));
    }
}
