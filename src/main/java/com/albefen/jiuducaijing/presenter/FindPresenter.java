/*
 * Fetches four parts of the discover screen, the index, a video page, choice items and activities,
 * each through its own ApiClient call and a subscriber registered with addCallback. Only loadFind
 * overrides isIgnoredError: it shows loading and then defers to the base decision. The other
 * requests leave response codes to BaseSubscriber. None of the onError overrides calls
 * super.onError.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.ActivitygusInfo;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.FindInfo;
import com.albefen.jiuducaijing.bean.VideoSpageBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.DiscoverView;

/**
 * Each request here sends its result to its own view callback, and the error handling differs
 * per request.
 */
public class FindPresenter extends BasePresenter<DiscoverView> {
    public FindPresenter(DiscoverView view, Context context) {
        super(view, context);
    }

    /**
     * The index result goes to onChoiceItem. Both a checked response and an error show the loading
     * state.
     */
    public void loadFind() {
        ApiClient.getInstance().getFindIndex(addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                return checkFindCode((FindInfo) info);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                handleFind((FindInfo) info);
            }

            public void handleFind(FindInfo info) {
                view.onChoiceItem(info.getResult());

            }

            @Override
            public void onError(Throwable e) {
                view.showDiscoverLoading();
            }

            // Shows loading for every response code, then returns BaseSubscriber's own
            // isIgnoredError.
            protected boolean checkFindCode(FindInfo info) {
                view.showDiscoverLoading();

                return super.isIgnoredError(info);
            }
        }));
    }

    /**
     * Index is passed unchanged to getVideoSpage, and an error hides the loading state.
     */
    public void loadVideoSpage(String Index) {
        ApiClient.getInstance().getVideoSpage(Index, addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo info) {
                handleVideoSpage((VideoSpageBean) info);
            }

            public void handleVideoSpage(VideoSpageBean info) {
                view.onVideoSpage(info.getResult());

            }

            @Override
            public void onError(Throwable e) {
                view.hideDiscoverLoading();
            }
        }));
    }


    /**
     * keyId goes to getChoiceItem. The result reaches onLiveChoiceItem, and an error shows the
     * empty state.
     */
    public void loadChoiceItem(String keyId) {
        ApiClient.getInstance().getChoiceItem(keyId, addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo info) {
                handleChoiceItem((ChoiceItemInfo) info);
            }

            public void handleChoiceItem(ChoiceItemInfo info) {
                view.onLiveChoiceItem(info.getResult());

            }

            @Override
            public void onError(Throwable e) {
                view.showDiscoverEmpty();
            }
        }));
    }



    /**
     * The activity result is delivered through showDiscoverError. On error the stack trace is
     * printed and refreshDiscover is called.
     */
    public void loadActivities() {

        ApiClient.getInstance().getActivityGus(addCallback(new BaseSubscriber() {
            // @java.lang.Override is the ordinary @Override annotation written fully qualified.
            @java.lang.Override
            public void onSuccess(BaseInfo info) {
                handleActivities((ActivitygusInfo) info);
            }

            public void handleActivities(ActivitygusInfo info) {
                view.showDiscoverError(info.getResult());
            }

            @java.lang.Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.refreshDiscover();
            }
        }));

    }

}
