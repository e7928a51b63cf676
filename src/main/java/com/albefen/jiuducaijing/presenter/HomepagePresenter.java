/*
 * Loads the app homepage and flattens its four content lists into one list of CircleBean rows,
 * each tagged with a type constant. It also sends a thumb-up request whose result is shown at a
 * given list position. loadHomepage passes both the raw result and the flattened list to
 * showHomepage. Whenever its isIgnoredError is consulted, hideHomepage runs first.
 * loadSearchResults returns its wrapped subscriber, so the caller keeps a handle on the pending
 * request.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.AppHomepage;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.CircleBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.HomepageView;

import java.util.ArrayList;
import java.util.List;

public class HomepagePresenter extends BasePresenter<HomepageView> {
    public HomepagePresenter(HomepageView view, Context context) {
        super(view, context);
    }

    public void loadHomepage() {
        BaseSubscriber s = new BaseSubscriber() {

            @Override
            protected boolean isIgnoredError(BaseInfo responseBody) {
                // The cast assumes the homepage response is decoded as an AppHomepage.
                return hideAndCheckError((AppHomepage) responseBody);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                handleHomepage((AppHomepage) info);
            }

            public void handleHomepage(AppHomepage bean) {
                AppHomepage.ResultBean result = bean.getResult();
                // The same result object is shown directly and also converted into rows, so both
                // views come from one response.
                view.showHomepage(result, toCircleBeans(result));
            }

            // The homepage is hidden on every call, whatever the base class then decides, and that
            // decision is returned unchanged.
            protected boolean hideAndCheckError(AppHomepage bean) {
                view.hideHomepage();
                return super.isIgnoredError(bean);
            }
        };
        ApiClient.getInstance().getAppHomepage(addCallback(s));
    }

    /**
     * Sends thumbUp with mark, id and userId. Both id and index are captured so the view can place
     * the returned string on the matching row.
     */
    public BaseSubscriber loadSearchResults(String mark, String id, String userId, final int index) {
        // addCallback is applied once, and its result is used both for the request and as the
        // return value. The caller therefore holds the same subscriber the API client received.
        BaseSubscriber s = addCallback(new BaseSubscriber() {

            @Override
            protected boolean isIgnoredError(BaseInfo responseBody) {
                return checkAndShow((StringBean) responseBody);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                handleResult((StringBean) info);
            }

            public void handleResult(StringBean bean) {
                view.showHomepageResult(id, bean.getResult(), index);
            }

            protected boolean checkAndShow(StringBean bean) {
                // A "200" code reaching this check is shown like a success. The base decision is
                // returned either way, so any other code only shows nothing here.
                if (bean.getCode().equals("200"))
                    view.showHomepageResult(id, bean.getResult(), index);
                return super.isIgnoredError(bean);
            }
        });
        ApiClient.getInstance().thumbUp(mark, id, userId, s);
        return s;
    }

    /**
     * Rows come out in block order: every news row, then viewpoints, questions and videos, with
     * order preserved inside each block. Example: 2 news, 1 viewpoint, 0 questions and 3 videos
     * give 6 rows, with news at 0–1, the viewpoint at 2 and videos at 3–5. Each of the four lists
     * must be non-null, because a for-each over null throws NullPointerException.
     */
    public List<CircleBean> toCircleBeans(AppHomepage.ResultBean result) {
        List<CircleBean> circleBeanList = new ArrayList<>();
        List<AppHomepage.ResultBean.YaowenListBean> yaowenList = result.getYaowenList();
        for (AppHomepage.ResultBean.YaowenListBean yaowenListBean : yaowenList) {
            CircleBean bean = new CircleBean();
            // Each block tags its rows with its own type constant and copies only the fields that
            // apply to that type. Other CircleBean fields keep their defaults.
            bean.setInForType(CircleBean.FINANCIAL_HIGHLIGHTS);
            bean.setStocknewsTitle(yaowenListBean.getStocknewsTitle());
            bean.setStocknewsTime(yaowenListBean.getStocknewsTime());
            bean.setStocknewsSource(yaowenListBean.getStocknewsSource());
            bean.setStocknewsImgurl(yaowenListBean.getStocknewsImgurl());
            bean.setStocknewsId(yaowenListBean.getStocknewsId());
            bean.setH5_url(yaowenListBean.getH5_url());
            circleBeanList.add(bean);
        }
        List<AppHomepage.ResultBean.GuandainListBean> guandainList = result.getGuandainList();
        for (AppHomepage.ResultBean.GuandainListBean guandainListBean : guandainList) {
            CircleBean bean = new CircleBean();
            // Viewpoint rows carry author, like state and share, comment and agree counts, plus
            // the author id and type.
            bean.setInForType(CircleBean.FINANCIAL_CIRCLE_VIEWPOINT);
            bean.setHeadImage(guandainListBean.getHeadImage());
            bean.setViewpointImgurl(guandainListBean.getViewpointImgurl());
            bean.setIsLike(guandainListBean.getIsLike());
            bean.setNickName(guandainListBean.getNickName());
            bean.setViewpointTime(guandainListBean.getViewpointTime());
            bean.setClassifyName(guandainListBean.getClassifyName());
            bean.setViewpointTitle(guandainListBean.getViewpointTitle());
            bean.setViewpointInfo(guandainListBean.getViewpointInfo());
            bean.setShareNum(guandainListBean.getShareNum());
            bean.setCommentNum(guandainListBean.getCommentNum());
            bean.setAgreenNum(guandainListBean.getAgreenNum());
            bean.setViewpointId(guandainListBean.getViewpointId());
            bean.setH5_url(guandainListBean.getH5_url());
            bean.setUserType(guandainListBean.getUserType());
            bean.setUserId(guandainListBean.getUserId());
            circleBeanList.add(bean);
        }

        List<AppHomepage.ResultBean.WendaListBean> wendaList = result.getWendaList();
        for (AppHomepage.ResultBean.WendaListBean wendaListBean : wendaList) {
            CircleBean bean = new CircleBean();
            // Question rows carry reward, status, watch and answer data in place of share and like
            // counts.
            bean.setInForType(CircleBean.FINANCIAL_CIRCLE_QUESTION);
            bean.setHeadImage(wendaListBean.getHeadImage());
            bean.setNickName(wendaListBean.getNickName());
            bean.setProTime(wendaListBean.getProTime());
            bean.setClassifyName(wendaListBean.getClassifyName());
            bean.setIsreward(wendaListBean.getIsreward());
            bean.setProTitle(wendaListBean.getProTitle());
            bean.setRewardPrice(wendaListBean.getRewardPrice());
            bean.setProStatus(wendaListBean.getProStatus());
            bean.setIswatch(wendaListBean.getIswatch());
            bean.setAnswerNum(wendaListBean.getAnswerNum());
            bean.setAnswerList(wendaListBean.getAnswerList());
            bean.setProId(wendaListBean.getProId());
            bean.setUserType(wendaListBean.getUserType());
            bean.setUserId(wendaListBean.getUserId());
            circleBeanList.add(bean);
        }


        List<AppHomepage.ResultBean.ShipinListBean> shipinList = result.getShipinList();
        for (AppHomepage.ResultBean.ShipinListBean shipinListBean : shipinList) {
            CircleBean bean = new CircleBean();
            // Video rows add playback URL, thumbnail, price and purchase flag to the author and
            // engagement fields.
            bean.setInForType(CircleBean.FINANCIAL_CIRCLE_VIDEO);
            bean.setHeadImage(shipinListBean.getHeadImage());
            bean.setIsLike(shipinListBean.getIsLike());
            bean.setVideoUrl(shipinListBean.getVideoUrl());
            bean.setVideoTitle(shipinListBean.getVideoTitle());
            bean.setNickName(shipinListBean.getNickName());
            bean.setVideoTime(shipinListBean.getVideoTime());
            bean.setVideoSource(shipinListBean.getVideoSource());
            bean.setShareNum(shipinListBean.getShareNum());
            bean.setCommentNum(shipinListBean.getCommentNum());
            bean.setAgreenNum(shipinListBean.getAgreenNum());
            bean.setVideoId(shipinListBean.getVideoId());
            bean.setUserType(shipinListBean.getUserType());
            bean.setVideoImgurl(shipinListBean.getVideoImgurl());
            bean.setUserId(shipinListBean.getUserId());
            bean.setVideoType(shipinListBean.getVideoType());
            bean.setPrice(shipinListBean.getPrice());
            bean.setIsBuy(shipinListBean.getIsBuy());
            circleBeanList.add(bean);
        }
        return circleBeanList;
    }
}
