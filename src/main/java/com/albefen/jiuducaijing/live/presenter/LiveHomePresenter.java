/*
 * Drives a live-room screen through RedEnvelopeView. Each public request method sends one
 * ApiClient call wrapped by addCallback. Its anonymous BaseSubscriber passes the response to a
 * protected check method from isIgnoredError and to a protected handle method from onSuccess. The
 * check methods read the response code, may update the view themselves, and return the flag that
 * isIgnoredError hands back. The handle methods push the result into the view, so a subclass can
 * change how responses are shown without touching the request code. showMessage and
 * isNetworkConnected send no request.
 */
package com.albefen.jiuducaijing.live.presenter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.albefen.jiuducaijing.bean.AppAdvBean;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.JoinFunsTeamBean;
import com.albefen.jiuducaijing.bean.QuizBean;
import com.albefen.jiuducaijing.bean.RedEnvelopeListInfo;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.bean.ZsGetVideosInfo;
import com.albefen.jiuducaijing.live.view.RedEnvelopeView;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.utils.ToastUtils;

public class LiveHomePresenter extends BasePresenter<RedEnvelopeView> {

    public LiveHomePresenter(RedEnvelopeView view, Context context) {
        super(view, context);
    }

    /**
     * Does nothing when activity is null.
     */
    public void showMessage(Activity activity, String msg){
        if(activity != null) {
            ToastUtils.show(activity,msg);
        }
    }

    /**
     * No isIgnoredError override here, so BaseSubscriber's own version applies, and only a
     * successful UserAccount reaches the view, through handleUserAccount.
     */
    public void loadUserAccount(){
        ApiClient.getInstance()
                .getUserAccount(addCallback(new BaseSubscriber<UserAccount>() {
                    @Override
                    public void onSuccess(UserAccount result) {
                        handleUserAccount(result);
                    }

                }));
    }

    /**
     * The token goes unchanged to getRedEnvelopeList. checkRedEnvelopes decides which codes hide
     * the loading indicator, and handleRedEnvelopes passes the result list to the view.
     */
    public void loadRedEnvelopes(String token){
        ApiClient.getInstance()
                .getRedEnvelopeList(token, addCallback(new BaseSubscriber<RedEnvelopeListInfo>() {
                    @Override
                    protected boolean isIgnoredError(RedEnvelopeListInfo info) {
                        return checkRedEnvelopes(info);
                    }


                    @Override
                    public void onSuccess(RedEnvelopeListInfo info) {
                        handleRedEnvelopes(info);
                    }
                }));
    }

    /**
     * The request sent is getDailyTaskStatus. checkSettings returns true for any response, and on
     * success handleSettings shows the result string as a toast.
     */
    public void loadSettings(){
        ApiClient.getInstance()
                .getDailyTaskStatus(addCallback(new BaseSubscriber<StringBean>() {
                    @Override
                    protected boolean isIgnoredError(StringBean stringBean) {
                        return checkSettings(stringBean);
                    }

                    @Override
                    public void onSuccess(StringBean stringBean) {
                        handleSettings(stringBean);
                    }

                }));
    }
    /**
     * checkDailyTask returns true for any response and handleDailyTask is empty, so this request
     * changes nothing in the view unless a subclass overrides those hooks.
     */
    public void updateDailyTask(){
        ApiClient.getInstance()
                .updateDailyTask(addCallback(new BaseSubscriber<StringBean>() {
                    @Override
                    protected boolean isIgnoredError(StringBean stringBean) {
                        return checkDailyTask(stringBean);
                    }

                    @Override
                    public void onSuccess(StringBean stringBean) {
                        handleDailyTask(stringBean);
                    }

                }));
    }

    /**
     * view.onRefresh can be reached on two paths: from checkJoinTeam on every isIgnoredError call,
     * and from onError before the base error handling. A success goes to showJoinTeam through
     * handleJoinTeam.
     */
    public void joinFunsTeam(String token){
        ApiClient.getInstance()
                .getFansTeam(token, addCallback(new BaseSubscriber<JoinFunsTeamBean>() {
                    @Override
                    protected boolean isIgnoredError(JoinFunsTeamBean joinFunsTeamBean) {
                        return checkJoinTeam(joinFunsTeamBean);
                    }

                    @Override
                    public void onSuccess(JoinFunsTeamBean joinFunsTeamBean) {
                        handleJoinTeam(joinFunsTeamBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Refresh the view first, then let BaseSubscriber handle the error.
                        view.onRefresh();
                        super.onError(e);
                    }
                }));
    }

    /**
     * Both token and liveId go unchanged to getZsVideos. Only a 4000 code is flagged by
     * checkVideos, and the view is touched only from handleVideos.
     */
    public void loadVideos(String token, String liveId) {
        ApiClient.getInstance()
                .getZsVideos(token, liveId, addCallback(
                        new BaseSubscriber<ZsGetVideosInfo>() {

                            @Override
                            protected boolean isIgnoredError(ZsGetVideosInfo info) {
                                return checkVideos(info);
                            }

                            @Override
                            public void onSuccess(ZsGetVideosInfo info) {
                                handleVideos(info);
                            }

                        })
                );
    }

    /**
     * The argument order differs between this method (roomId, token) and getGuessingInfos, which
     * receives the same order. checkQuiz shows the quiz itself on a 200 code.
     */
    public void loadQuiz(String roomId, String token){
        ApiClient.getInstance()
                .getGuessingInfos(roomId,token,
                        addCallback(new BaseSubscriber<QuizBean>() {
                            @Override
                            protected boolean isIgnoredError(QuizBean quizBean) {
                                return checkQuiz(quizBean);
                            }

                            @Override
                            public void onSuccess(QuizBean quizBean) {
                                handleQuiz(quizBean);
                            }
                        })
                );
    }

    /**
     * No isIgnoredError override, so only onSuccess is routed, and the view receives the result
     * field of the AppAdvBean.
     */
    public void loadAdvert(String roomid) {
        ApiClient.getInstance()
                .getAppAdvertising(roomid,
                        addCallback(new BaseSubscriber<AppAdvBean>() {
                            @Override
                            public void onSuccess(AppAdvBean appAdvInfo) {
                                handleAdvert(appAdvInfo);
                            }
                        })
                );
    }

    /**
     * name and password go unchanged to recordAdvStatistics. On success handleSendRequest runs,
     * which is empty here.
     */
    public void sendRequest(String name, String password) {
        ApiClient.getInstance().recordAdvStatistics(name,password,
                addCallback(new BaseSubscriber<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        handleSendRequest(emptyBean);
                    }

                }));
    }

    /**
     * Sends favoriteRoom for roomId and returns the same subscriber that was registered through
     * addCallback, so the caller keeps a reference to the running request. Responses go to
     * checkLiveStatusResult and handleLiveStatus.
     */
    public BaseSubscriber checkLiveStatus(String roomId) {
        BaseSubscriber subscriber = new BaseSubscriber<EmptyBean>() {

            @Override
            protected boolean isIgnoredError(EmptyBean emptyBean) {
                return checkLiveStatusResult(emptyBean);
            }


            @Override
            public void onSuccess(EmptyBean emptyBean) {
                handleLiveStatus(emptyBean);
            }

        };
        ApiClient.getInstance().favoriteRoom(roomId, addCallback(subscriber));
        return subscriber;
    }

    /**
     * Mirrors checkLiveStatus but sends unfavoriteRoom. Responses go to checkRequestState and
     * handleRequestState, and the registered subscriber is returned.
     */
    public BaseSubscriber requestState(String roomId) {
        BaseSubscriber subscriber = new BaseSubscriber<StringBean>() {

            @Override
            protected boolean isIgnoredError(StringBean stateBean) {
                return checkRequestState(stateBean);
            }


            @Override
            public void onSuccess(StringBean stateBean) {
                handleRequestState(stateBean);
            }
        };
        ApiClient.getInstance()
                .unfavoriteRoom(roomId,addCallback(subscriber));
        return subscriber;
    }

    protected void handleRequestState(StringBean stateBean) {
        view.onPageEnd();
    }

    /**
     * Shows the status for every response and returns true whatever the code.
     */
    protected boolean checkRequestState(StringBean stateBean) {
        view.showStatus(stateBean);
        return true;
    }

    /**
     * Empty, so a successful recordAdvStatistics response changes nothing in the view unless a
     * subclass overrides this.
     */
    protected void handleSendRequest(EmptyBean emptyBean) {

    }

    protected void handleLiveStatus(EmptyBean result) {
        view.onPageStart();
    }

    /**
     * Maps the response code to the flag. Codes 4000 and 444 return true with no view change; 1060
     * and 300 call showWarning with that same code and return true. Any other code, 200 included,
     * returns false. For example, a code of "300" shows warning "300" and returns true.
     */
    protected boolean checkLiveStatusResult(EmptyBean result) {
        boolean ignored = false;
        String code = result.getCode();

        if("4000".equals(code)){
            ignored = true;
        }else if("444".equals(code)){
            ignored = true;
        }else if(code.equals("1060")){
            view.showWarning("1060");
            ignored = true;
        }else if(code.equals("300")){
            view.showWarning("300");
            ignored = true;
        }
        return ignored;
    }

    protected void handleAdvert(AppAdvBean result) {
        view.showAppAdvert(result.getResult());
    }

    protected void handleSubmit(StringBean result) {
        view.showStringResult(result);
    }

    /**
     * A 200 code shows the result right here and returns true. Any other code is sent to showError
     * as-is and returns false.
     */
    protected boolean checkSubmit(StringBean result) {
        boolean ignored = false;
        String code = result.getCode();
        if("200".equals(code)){
            view.showStringResult(result);
            ignored = true;
        }else{
            view.showError(code);
        }
        return ignored;
    }

    /**
     * All four arguments go unchanged to saveGuessingDetail. Response codes go through
     * checkSubmit, a success goes through handleSubmit, and transport errors go through the
     * onError below.
     */
    public void submitData(String token,String k,String t,String s_str){
        ApiClient.getInstance()
                .saveGuessingDetail(token, k, t, s_str,
                        addCallback(new BaseSubscriber<StringBean>() {
                            @Override
                            protected boolean isIgnoredError(StringBean stringBean) {
                                return checkSubmit(stringBean);
                            }
                            @Override
                            public void onSuccess(StringBean stringBean) {
                                handleSubmit(stringBean);
                            }
                            @Override
                            public void onError(Throwable e) {
                                // Base error handling runs first. Then a toast tells the user a
                                // network error occurred and to retry, and showError receives the
                                // fixed text "error".
                                super.onError(e);
                                ToastUtils.showToast("网络异常,请重试");
                                view.showError("error");
                            }

                        })
                );

    }

    /**
     * Only a 4000 code is flagged; this method never touches the view.
     */
    protected boolean checkVideos(ZsGetVideosInfo result) {
        return "4000".equals(result.getCode());
    }

    protected void handleVideos(ZsGetVideosInfo result) {
        view.showZsVideos(result);
    }


    protected void handleQuiz(QuizBean quizBean) {
        view.showQuiz(quizBean);
    }

    /**
     * A 200 code shows the quiz here and returns true. Any other code returns false and leaves the
     * view untouched.
     */
    protected boolean checkQuiz(QuizBean quizBean) {
        String code = quizBean.getCode();
        if("200".equals(code)){
            view.showQuiz(quizBean);
            return true;
        }
        return false;
    }

    protected void handleJoinTeam(JoinFunsTeamBean result) {
        view.showJoinTeam(result.getResult());
    }

    /**
     * Refreshes the view and returns true for any code.
     */
    protected boolean checkJoinTeam(JoinFunsTeamBean result) {
        view.onRefresh();
        return true;
    }


    /**
     * Asks ConnectivityManager for every network's NetworkInfo and returns true at the first one
     * whose state is CONNECTED. A missing service, a null or empty array, or no connected entry
     * all give false.
     */
    public boolean isNetworkConnected(Activity context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo net[] = mConnectivityManager.getAllNetworkInfo();
            if (net != null && net.length > 0) {
                for (int i = 0; i < net.length; i++) {
                    if (net[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    protected boolean checkSettings(StringBean result){
        return true;
    }
    /**
     * The result string is shown as a toast.
     */
    protected void handleSettings(StringBean result){
        view.showToast(result.getResult());
    }

    protected boolean checkDailyTask(StringBean result){
        return true;
    }
    protected void handleDailyTask(StringBean result){
    }





    protected void handleUserAccount(UserAccount result) {
         view.showAccountResult(result.getResult());
    }

    /**
     * Codes 4000 and 200 both hide the loading indicator and return true. Any other code returns
     * false, and loading is not hidden here.
     */
    protected boolean checkRedEnvelopes(RedEnvelopeListInfo result){
        boolean ignored = false;
        if (result.getCode().equals("4000") || result.getCode().equals("200")){
            view.hideLoading();
            ignored = true;
        }
        return ignored;
    }
    protected void handleRedEnvelopes(RedEnvelopeListInfo result) {
        view.showRedEnvelopes(result.getResult());
    }

}
