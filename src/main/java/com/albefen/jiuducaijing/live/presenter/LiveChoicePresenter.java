/*
 * Fetches the choice item list and the live video list for a VideoView through ApiClient. Each
 * request is built around an anonymous BaseSubscriber that is wrapped by addCallback before it is
 * handed over. The isIgnoredError override reads the response code and may update the view on its
 * own. The onSuccess override casts the BaseInfo to that call's bean and passes its result to the
 * view. The casts assume ApiClient delivers the matching bean type for each call.
 */
package com.albefen.jiuducaijing.live.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.ZsGetVideosInfo;
import com.albefen.jiuducaijing.live.view.VideoView;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;

public class LiveChoicePresenter extends BasePresenter<VideoView> {

    public LiveChoicePresenter(VideoView view, Context context) {
        super(view, context);
    }

    public void loadChoiceItem(String userid) {
        BaseSubscriber subscriber = new BaseSubscriber() {

            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                // The cast assumes the getChoiceItem response is a ChoiceItemInfo; any other
                // BaseInfo subtype throws ClassCastException here.
                ChoiceItemInfo item = (ChoiceItemInfo) info;
                return checkChoice(item);

            }

            @Override
            public void onSuccess(BaseInfo info) {
                ChoiceItemInfo item = (ChoiceItemInfo) info;
                showChoice(item);
            }

            public void showChoice(ChoiceItemInfo result) {
                // Skips the update when the view reference is null.
                if(view != null){
                    view.showChoiceItem(result.getResult());
                }
            }

            // Code "300" shows the server message and returns true. Any code other than "200" asks
            // the view to refresh and then falls back to BaseSubscriber's default answer. For
            // example, "500" triggers onRefresh and returns whatever super returns, while "200"
            // goes straight to super with no view call.
            protected boolean checkChoice(ChoiceItemInfo result) {
                if("300".equals(result.getCode())){
                    view.showMessage(result.getMsg());
                    return true;
                }else if(!"200".equals(result.getCode())){
                    view.onRefresh();
                }
                return super.isIgnoredError(result);
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, and then the view is asked to refresh, as it
                // is for a non-200 code.
                super.onError(e);
                view.onRefresh();
            }
        };
        ApiClient.getInstance().getChoiceItem(userid, addCallback(subscriber));
    }

    /**
     * 加载直播视频
     * @param useraccid
     * @param yesterday
     */
    public void loadZsVideos(String useraccid,String yesterday){
        BaseSubscriber subscriber = new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                ZsGetVideosInfo one = (ZsGetVideosInfo)info;
                return checkVideos(one);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                ZsGetVideosInfo one = (ZsGetVideosInfo)info;
                showVideos(one);
            }

            public void showVideos(ZsGetVideosInfo stockInfo){
                view.showZsVideoItem(stockInfo.getResult());
            }

            protected boolean checkVideos(ZsGetVideosInfo stockInfo){
                // Returns true only for code "4000" and false for every other code, including
                // null, since equals is called on the literal.
                return "4000".equals(stockInfo.getCode());
            }

        };
        ApiClient.getInstance().getZsVideos(useraccid,yesterday,addCallback(subscriber));
    }

}
