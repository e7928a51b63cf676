package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.UserHomepageProgramBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.UserProgramListView;

/**
 * The premium columns (精品专栏) of an anchor's homepage, a page at a time.
 */
public class HomepageProgramPresenter extends BasePresenter<UserProgramListView> {

    /**
     * showType of the columns on Api/TUser/anchoruserInfodetail, beside 3 viewpoints and 6/7/8
     * programs.
     */
    public static final String SHOW_COLUMNS = "9";

    public HomepageProgramPresenter(UserProgramListView view, Context context) {
        super(view, context);
    }

    /**
     * Page 1 replaces the list; a refused page ("4000" = no more) goes to showProgramListState.
     */
    public void loadProgramList(String userId, final int page) {
        ApiClient.getInstance().getAnchorPrograms(userId, SHOW_COLUMNS, "2", page, addCallback(new BaseSubscriber<UserHomepageProgramBean>() {
            @Override
            public void onSuccess(UserHomepageProgramBean bean) {
                view.showProgramList(bean, page <= 1);
            }

            @Override
            protected boolean isIgnoredError(UserHomepageProgramBean bean) {
                view.showProgramListState(bean.getCode(), page <= 1);
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showProgramListState("error", page <= 1);
            }
        }));
    }
}
