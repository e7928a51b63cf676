/*
 * Loads a paged sub-column list from getSubColumnList and sends likes, reporting both to a
 * VideoChoiceView. Both requests go through addCallback. The list load splits replies by code
 * between showVideoChoices and appendVideoChoices and always returns true from isIgnoredError. The
 * like reports only 200 replies itself and otherwise defers to the base class.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.bean.VideoChoiceListBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.VideoChoiceView;

public class VideoChoiceListPresenter extends BasePresenter<VideoChoiceView> {
    public VideoChoiceListPresenter(VideoChoiceView view, Context context) {
        super(view, context);
    }

    public void loadVideoChoiceList(final int id, final int page) {
        // id and page pass through, with a fixed 20 as the third argument.
        ApiClient.getInstance().getSubColumnList(id, page, 20, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo response) {
                return handleChoiceListResponse((VideoChoiceListBean) response);
            }

            @Override
            public void onSuccess(BaseInfo response) {
                handleChoiceList((VideoChoiceListBean) response);
            }

            public void handleChoiceList(VideoChoiceListBean response) {
                // page <= 1 flags the first page: page 1 gives true, page 2 gives false.
                view.showVideoChoices(response, page <= 1);
            }

            protected boolean handleChoiceListResponse(VideoChoiceListBean response) {
                // A 200 code goes to showVideoChoices and any other code, null included, to
                // appendVideoChoices, both with the same first-page flag. The override always
                // returns true.
                if ("200".equals(response.getCode())) {
                    view.showVideoChoices(response, page <= 1);
                } else {
                    view.appendVideoChoices(response, page <= 1);
                }
                return true;
            }

            @Override
            public void onError(Throwable e) {
                // The base handling runs before the view state is shown.
                super.onError(e);
                view.showVideoChoiceState(page <= 1);
            }
        }));
    }


    /**
     * 点赞
     */
    public void loadTextResult(final String zupe, String type, String status, final int position) {
        // type, zupe and status all come from the caller, so this like request has no fixed
        // arguments.
        ApiClient.getInstance().thumbUp(type, zupe, status, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo response) {
                return handleStringResponse((StringBean) response);
            }

            @Override
            public void onSuccess(BaseInfo response) {
                handleString((StringBean) response);
            }

            public void handleString(StringBean response) {
                // zupe and position are captured final and handed back with the result.
                view.showVideoChoiceError(zupe, response.getResult(), position);
            }

            protected boolean handleStringResponse(StringBean response) {
                // A null code throws NullPointerException. A non-200 code makes no view call and
                // leaves the return value to the base class.
                if (response.getCode().equals("200")) {
                    view.showVideoChoiceError(zupe, response.getResult(), position);
                    return true;
                } else {
                    return super.isIgnoredError(response);
                }
            }
        }));
    }
}
