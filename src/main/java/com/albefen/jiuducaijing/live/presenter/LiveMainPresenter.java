/*
 * Feeds a live-detail screen through LiveDetailView. Four request methods each make one ApiClient
 * call. Each routes the response code to a protected isIgnored check from isIgnoredError and the
 * result to a public handle method from onSuccess. loadLiveMain builds its own chain from the
 * stream getVipVideos returns and retries it; the others hand the wrapped subscriber straight to
 * ApiClient. Gift results are turned into LockItem lists before they reach the view. A stream
 * result reaches the view only when it carries an RTMP address.
 */
package com.albefen.jiuducaijing.live.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.LiveMainBean;
import com.albefen.jiuducaijing.bean.LockGiftBean;
import com.albefen.jiuducaijing.bean.LockItem;
import com.albefen.jiuducaijing.bean.StreamBean;
import com.albefen.jiuducaijing.live.view.LiveDetailView;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveMainPresenter extends BasePresenter<LiveDetailView>{

    public LiveMainPresenter(LiveDetailView view, Context context) {
        super(view, context);
    }

    /**
     * retry(5L) resubscribes to getVipVideos up to five more times after an error before onError
     * runs. onError only hides loading and does not call super.onError.
     */
    public void loadLiveMain(String liveId){
        ApiClient.getInstance()
                .getVipVideos(liveId)
                .retry(5L)
                .subscribe(addCallback(new BaseSubscriber<LiveMainBean>() {
                    @Override
                    protected boolean isIgnoredError(LiveMainBean liveMainBean) {
                        return isIgnoredLiveMain(liveMainBean);
                    }

                    @Override
                    public void onSuccess(LiveMainBean liveMainBean) {
                        handleLiveMain(liveMainBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                    }
                }));
    }

    public void loadStream(String token) {
        ApiClient.getInstance()
                .getStream(token, addCallback(new BaseSubscriber<StreamBean>() {
                    @Override
                    protected boolean isIgnoredError(StreamBean streamBean) {
                        return isIgnoredStream(streamBean);
                    }

                    @Override
                    public void onSuccess(StreamBean streamBean) {
                        handleStream(streamBean);
                    }

                    // onError calls onLiveStart, as isIgnoredStream does, so the view gets
                    // onLiveStart both on transport errors and on every isIgnoredError check.
                    @Override
                    public void onError(Throwable e) {
                        view.onLiveStart();
                    }
                }));
    }

    /**
     * No isIgnoredError override. On success the gift list is converted by toLockItems before it
     * reaches the view.
     */
    public void loadLockGifts(String liveId){
        ApiClient.getInstance()
                .getGift(liveId, addCallback(new BaseSubscriber<LockGiftBean>() {
                    @Override
                    public void onSuccess(LockGiftBean lockGiftBean) {
                        handleLockGifts(lockGiftBean);
                    }

                }));
    }

    /**
     * Sends favoriteRoom for liveId. Codes are judged by isIgnoredAccess and successes go to
     * handleAccess.
     */
    public void checkAccess(String liveId){
        ApiClient.getInstance()
                .favoriteRoom(liveId , addCallback(new BaseSubscriber<EmptyBean>() {
                    @Override
                    protected boolean isIgnoredError(EmptyBean emptyBean) {
                        return isIgnoredAccess(emptyBean);
                    }

                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        handleAccess(emptyBean);
                    }

                }));
    }

    public void handleLiveMain(LiveMainBean liveMainBean){

        view.showLiveDetail(liveMainBean.getResult());
    }

    public void handleAccess(EmptyBean emptyBean) {
        view.onLiveEnd();
    }

    public void handleLockGifts(LockGiftBean lockResult){
        view.showLockItems(toLockItems(lockResult.getResult()));
    }

    /**
     * The RTMP address is shown only when the result is non-null, the address is neither null nor
     * empty (TextUtils.isEmpty checks both), and the view is still attached.
     */
    public void handleStream(StreamBean streamBean) {
        LogUtils.logVerbose("getStreamSuc","onSuccess");
        StreamBean.ResultBean streamResult = streamBean.getResult();
        if(streamResult != null && !TextUtils.isEmpty(streamResult.getRtmp()) && view != null){
            view.showMessage(streamResult.getRtmp());
        }
    }


    /**
     * Returns true for any response.
     */
    protected boolean isIgnoredLiveMain(LiveMainBean result) {
        return true;
    }

    protected boolean isIgnoredStream(StreamBean result) {
        view.onLiveStart();
        return true;
    }

    /**
     * A 200 code calls onLiveEnd but still returns false. Codes 4000 and 444 return true without
     * touching the view, and every other code returns false.
     */
    protected boolean isIgnoredAccess(EmptyBean result) {
        boolean ignored = false;
        String code = result.getCode();
        if("200".equals(code)){
            view.onLiveEnd();
        }else if("4000".equals(code)||"444".equals(code)){
            ignored = true;
        }
        return ignored;
    }

    /**
     * Builds one LockItem per gift, in list order, from its picture, name, money and id. Only the
     * item at index 0 gets true as its last argument, so three gifts give the flags true, false,
     * false. An empty list gives an empty list.
     */
    private List toLockItems(List<LockGiftBean.ResultBean> gifts){
        List lockItems = new ArrayList();
        for (int i = 0; i < gifts.size(); i++){
            lockItems.add(new LockItem(
                    gifts.get(i).getMediumpic(),
                    gifts.get(i).getGiftname(),
                    gifts.get(i).getNmoney(),
                    gifts.get(i).getGiftid(),
                   i == 0
            ));

        }
        return lockItems;
    }

}
