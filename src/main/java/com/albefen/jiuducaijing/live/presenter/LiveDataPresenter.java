/*
 * Runs the live room's data requests against ApiClient and reports each result to a
 * JoinFunsTeamView. Each public method builds an anonymous BaseSubscriber with up to three
 * overrides. An isIgnoredError override examines the bean or its code and may touch the view. An
 * onSuccess override casts BaseInfo to the bean for that call and forwards it or its result. An
 * onError override, where present, runs the base handling before updating the view. The presenter
 * declares no fields of its own and works only through the inherited view and context.
 */
package com.albefen.jiuducaijing.live.presenter;

import android.content.Context;
import android.os.Bundle;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.JoinFunsTeamBean;
import com.albefen.jiuducaijing.bean.NoticeInfo;
import com.albefen.jiuducaijing.bean.QuizBean;
import com.albefen.jiuducaijing.bean.RedEnvelopeListInfo;
import com.albefen.jiuducaijing.bean.SmallVideoBean;
import com.albefen.jiuducaijing.bean.StockListBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.bean.ZsGetVideosInfo;
import com.albefen.jiuducaijing.view.JoinFunsTeamView;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.utils.ToastUtils;

/**
 * 直播房间数据，股票
 */

public class LiveDataPresenter extends BasePresenter<JoinFunsTeamView> {

    /**
     * The type argument is accepted but not passed on; only view and context reach the base class.
     */
    public LiveDataPresenter(JoinFunsTeamView view, Context context,int type) {
        super(view, context);
    }

    public void loadVideos(String useraccid,String yesterday){
        BaseSubscriber  subscriber = new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                ZsGetVideosInfo livestocks = (ZsGetVideosInfo) info;
                return checkVideos(livestocks);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                ZsGetVideosInfo stockresult = (ZsGetVideosInfo) info;
                showVideos(stockresult);
            }

            public void showVideos(ZsGetVideosInfo result) {
                view.onZsVideos(result);
            }


            // Returns true only for code "4000" and false for every other code.
            protected  boolean checkVideos(ZsGetVideosInfo info) {
                return "4000".equals(info.getCode());
            }
        };
        ApiClient.getInstance().getZsVideos(useraccid,yesterday,addCallback(subscriber));

    }


    public void exitLive(String userid) {
       BaseSubscriber subscriber = new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                EmptyBean empty = (EmptyBean) info;
                return checkEmpty(empty);

            }

            @Override
            public void onSuccess(BaseInfo info) {
                EmptyBean empty = (EmptyBean) info;
                showEmpty(empty);
            }

            // Success only hides the fan team loading indicator; the EmptyBean's contents are not
            // read.
            public void showEmpty(EmptyBean result) {
                view.hideFunsTeamLoading();
            }

            // Code "4000" returns true with no view change. Code "444" asks the view to refresh
            // the fan team and then returns true. Any other code, including null, returns false.
            protected boolean checkEmpty(EmptyBean result) {
                boolean ignored = false;
                String code = result.getCode();
                if("4000".equals(code)){
                    ignored = true;
                }else if("444".equals(code)){
                    view.refreshFunsTeam();
                    ignored = true;
                }
                return ignored;
            }
        };
        ApiClient.getInstance().exitLive(userid,addCallback(subscriber));
    }



    public void loadStockList(String groupid) {
        BaseSubscriber subscriber = new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                StockListBean result = (StockListBean) info;
                return checkStock(result);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                StockListBean result = (StockListBean) info;
                showStock(result);
            }

            public void showStock(StockListBean result) {
                view.onStockList(result);
            }

            // Returns true for every stock list response, whatever its code.
            protected boolean checkStock(StockListBean result) {
                return true;
            }
        };
        ApiClient.getInstance().getStockList(groupid, addCallback(subscriber));
    }


    public void loadNotice(String userid) {
        BaseSubscriber subscriber = new BaseSubscriber() {

            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                NoticeInfo notice = (NoticeInfo) info;
                return checkNotice(notice);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                NoticeInfo notice = (NoticeInfo) info;
                showNotice(notice);
            }

            public void showNotice(NoticeInfo result) {
                view.onNoticeInfo(result);
            }


            // Shows the loading indicator each time this hook runs, then returns true regardless
            // of the notice's code.
            protected boolean checkNotice(NoticeInfo result) {
                view.showFunsTeamLoading();
                return true;
            }
        };
        ApiClient.getInstance().getNotice(userid, addCallback(subscriber));
    }

    /**
     * 加载字符串
     */
    public void loadString() {
        BaseSubscriber subscriber = new BaseSubscriber() {

            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                StringBean string = (StringBean) info;
                return checkString(string);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                StringBean string = (StringBean) info;
                showString(string);
            }

            // The string result is routed to showFunsError rather than to a separate display
            // method.
            public void showString(StringBean result) {
                view.showFunsError(result.getResult());
            }

            // Returns true for every response, whatever its code.
            protected boolean checkString(StringBean result) {
                return true;
            }
        };
        ApiClient.getInstance().getStringInfo(addCallback(subscriber));
    }

    public void loadJoinFunsTeam(String userid) {
        BaseSubscriber subscriber = new BaseSubscriber() {

            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                JoinFunsTeamBean join = (JoinFunsTeamBean) info;
                return checkJoin(join);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                JoinFunsTeamBean join = (JoinFunsTeamBean) info;
                showJoin(join);
            }

            public void showJoin(JoinFunsTeamBean result) {
                view.onJoinFunsTeam(result.getResult());
            }

            // Returns true for every join response, whatever its code.
            protected boolean checkJoin(JoinFunsTeamBean result) {
                return true;
            }
        };
        ApiClient.getInstance().joinFunsTeam(userid, addCallback(subscriber));
    }


    public void pingString() {
        BaseSubscriber subscriber = new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                StringBean stringBean = (StringBean) info;
                return checkPing(stringBean);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                StringBean stringBean = (StringBean) info;
                showPing(stringBean);
            }

            // The ping response is received but not used.
            public void showPing(StringBean result) {

            }

            // Returns true for every ping response.
            protected boolean checkPing(StringBean result) {
                return true;
            }
        };
        ApiClient.getInstance().ping(addCallback(subscriber));
    }

    public void loadQuiz(String userid,String yesterday){
        BaseSubscriber subscriber = new BaseSubscriber() {

            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                QuizBean quiz = (QuizBean) info;
                return checkQuiz(quiz);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                QuizBean quiz = (QuizBean) info;
                showQuiz(quiz);
            }

            public void showQuiz(QuizBean result) {
                view.onQuizInfo(result);
            }


            // On code "200" the view receives the quiz here and the hook returns true. Any other
            // code hides the empty view and returns false.
            protected boolean checkQuiz(QuizBean result) {
                if("200".equals(result.getCode())){
                    view.onQuizInfo(result);
                    return true;
                }else{
                    view.hideFunsEmpty();
                }
                return false;
            }

            @Override
            public void onError(Throwable e) {
                // After the base error handling, hides the empty view, matching the non-200 branch
                // of checkQuiz.
                super.onError(e);
                view.hideFunsEmpty();
            }
        };
        ApiClient.getInstance().getQuiz(userid,yesterday,addCallback(subscriber));
    }

    /**
     * 提交竞猜数据
     * @param userid
     */
    public void submitData(String userid, String result, String yesterday, String is){
        BaseSubscriber subscriber = new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                StringBean stringBean = (StringBean)info;
                return checkSubmit(stringBean);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                StringBean stringBean = (StringBean)info;
                showSubmit(stringBean);
            }

            public void showSubmit(StringBean result) {
                view.onFunsString(result);
            }


            // Code "200" forwards the bean to onFunsString and returns true. Otherwise the raw
            // code string itself goes to showFunsMessage and false is returned; for example, code
            // "500" shows "500".
            protected boolean checkSubmit(StringBean result) {
                String ss = result.getCode();
                if("200".equals(ss)){
                    view.onFunsString(result);
                    return true;
                }else{
                    view.showFunsMessage(ss);
                }
                return false;
            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows a toast and then sends the literal "error" to
                // showFunsMessage. The view therefore gets the same callback it gets for a bad
                // code.
                super.onError(e);
                ToastUtils.showToast("网络异常,请重试");
                view.showFunsMessage("error");
            }
        };
        // The four strings are passed to ApiClient in the order they were received.
        ApiClient.getInstance()
                .submitData(userid, result, yesterday, is,addCallback(subscriber));
    }

    public void loadRedEnvelopeList(String userid){
        BaseSubscriber subscriber = new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                RedEnvelopeListInfo list = (RedEnvelopeListInfo) info;
                return checkRedEnvelope(list);
            }
            @Override
            public void onSuccess(BaseInfo info) {
                RedEnvelopeListInfo list = (RedEnvelopeListInfo) info;
                showRedEnvelope(list);
            }
            //此方法成功时调用
            public void showRedEnvelope(RedEnvelopeListInfo detailsItem) {
                view.onRedEnvelopeList(detailsItem.getResult());
            }

            protected boolean checkRedEnvelope(RedEnvelopeListInfo redEnvelope){
                // Expects a non-null code, because equals is called on the returned value. Code
                // "4000" or "200" shows the empty state and returns true; any other code returns
                // false.
                if(redEnvelope.getCode().equals("4000")||redEnvelope.getCode().equals("200")){
                    view.showFunsEmpty();
                    return true;
                }
                return false;
            }
        };
        ApiClient.getInstance().getRedEnvelopeList(userid,addCallback(subscriber));
    }

    /**
     * The bundle is final so the anonymous subscriber can capture it and hand it back unchanged
     * alongside the video bean. There is no isIgnoredError override, so response codes get
     * BaseSubscriber's default handling.
     */
    public void loadSmallVideo(String timestamp, final Bundle bundle){
        BaseSubscriber subscriber = new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo info) {
                SmallVideoBean videoBean = (SmallVideoBean)info;
                showSmallVideo(videoBean);
            }
            public void showSmallVideo(SmallVideoBean videoBean){
                view.onFunsVideo(videoBean,bundle);
            }
        };
        ApiClient.getInstance().getSmallVideo(timestamp,addCallback(subscriber));
    }

}
