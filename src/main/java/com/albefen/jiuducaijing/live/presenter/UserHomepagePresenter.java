/*
 * Loads an anchor's program list and sends a like-or-dislike request for UserProgramView, each
 * through an ApiClient call wrapped by addCallback. The int argument is copied into a final local
 * and travels with the response into the check and handle methods, where it decides how the view
 * is told about the result. A failed program request also posts code 1016 with false on RxBus.
 */
package com.albefen.jiuducaijing.live.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.bean.UserHomepageProgramBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.view.UserProgramView;

public class UserHomepagePresenter extends BasePresenter<UserProgramView>{

    public UserHomepagePresenter(UserProgramView view, Context context) {
        super(view, context);
    }


    /**
     * isMonth is sent with the request next to the fixed "3" and "2". It is also copied to page,
     * which the check and handle methods compare against 1.
     */
    public void loadHomepagePrograms(String userId, int isMonth){
        final int page = isMonth;
        ApiClient.getInstance()
                .getAnchorPrograms(userId,"3","2", isMonth,
                        addCallback(new BaseSubscriber<UserHomepageProgramBean>() {
                            @Override
                            protected boolean isIgnoredError(UserHomepageProgramBean programBean) {
                                return checkHomepagePrograms(programBean, page);
                            }


                            @Override
                            public void onSuccess(UserHomepageProgramBean programBean) {
                                handleHomepagePrograms(programBean, page);
                            }


                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // After the base error handling, code 1016 with false is posted on
                                // RxBus so other listeners learn the load failed.
                                RxBus.getInstance().postWithCode(1016, false);
                            }

                        })
                );
    }

    /**
     * Sends likeOrDislike with userId and the fixed "10" and "1", then returns the subscriber
     * registered through addCallback. flag is not sent; it only goes back to the view with the
     * response.
     */
    public BaseSubscriber loadStringData(String userId, int flag){
        final int page = flag;
        BaseSubscriber subscriber = new BaseSubscriber<StringBean>() {

            @Override
            protected boolean isIgnoredError(StringBean stringBean) {
                // codes other than 200 fall back to the default handling
                return checkStringData(stringBean, page) || super.isIgnoredError(stringBean);
            }


            @Override
            public void onSuccess(StringBean stringBean) {
                handleStringData(stringBean, page);
            }

        };
        ApiClient.getInstance()
                .likeOrDislike(userId,"10","1", addCallback(subscriber));
        return subscriber;
    }



    /**
     * A page above 1 passes false to onUserPrograms, and anything else passes true. Page 2 gives
     * false, while page 1 or 0 gives true.
     */
    protected void handleHomepagePrograms(UserHomepageProgramBean result, int page) {
        if(page > 1) {
            view.onUserPrograms(result, false);
        }else{
            view.onUserPrograms(result, true);
        }
    }

    /**
     * Returns true for every response. A 200 code applies the same page rule as
     * handleHomepagePrograms, and any other code goes to showProgramError.
     */
    protected boolean checkHomepagePrograms(UserHomepageProgramBean result, int page) {
        if("200".equals(result.getCode())){
            if(page > 1) {
                view.onUserPrograms(result, false);
            }else{
                view.onUserPrograms(result, true);
            }
        }else{
            view.showProgramError(result.getCode());
        }
        return true;
    }

    protected void handleStringData(StringBean result, int page) {
        view.onProgramStatus(result.getResult(), page);
    }

    /**
     * A 200 code passes the result and page to onProgramStatus and returns true. Any other code
     * calls showProgramCount(page) and returns false, so the caller's base check then decides.
     */
    protected boolean checkStringData(StringBean result, int page) {
        boolean ignored = false;
        String code = result.getCode();
        if(code.equals("200")){
            view.onProgramStatus(result.getResult(), page);
            ignored = true;
        }else{
            view.showProgramCount(page);
        }
        return ignored;
    }

}
