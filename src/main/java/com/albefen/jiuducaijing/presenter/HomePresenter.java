/*
 * Feeds a HomepageView2 from four independent requests: paged live items at 10 per page, the
 * big-coffee index, the homepage data, and a thumb-up toggle whose result updates one list item.
 * Each request registers its own subscriber through addCallback. loadHomeLive and loadHomeStrings
 * show a "200" response directly from isIgnoredError and report it handled, leaving other codes to
 * BaseSubscriber's default. loadHomepage shows the error view for any code that reaches its check.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.BigCoffeeInfo;
import com.albefen.jiuducaijing.bean.HomeLiveBean;
import com.albefen.jiuducaijing.bean.HomepageBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.view.HomepageView2;

public class HomePresenter extends BasePresenter<HomepageView2> {
    public HomePresenter(HomepageView2 homePageView, Context context) {
        super(homePageView, context);
    }

    public void loadHomeLive(int page) {
        // The page size is fixed at 10 and only the page number varies.
        ApiClient.getInstance().getHomeLive(page, 10, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo base) {
                return checkHomeLive((HomeLiveBean) base);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                handleHomeLive((HomeLiveBean) data);
            }

            public void handleHomeLive(HomeLiveBean bean) {
                view.showHomeLive(bean);
            }

            // "200" shows the bean and returns true, and every other code defers to the default.
            protected boolean checkHomeLive(HomeLiveBean base) {
                boolean isHander = false;
                switch (base.getCode()) {
                    case "200":
                        view.showHomeLive(base);
                        isHander = true;
                        break;
                    default:
                        isHander = super.isIgnoredError(base);
                        break;
                }
                return isHander;
            }
            public void onError(Throwable ex) {
                // The base error handling runs first, then hideLoading.
                super.onError(ex);
                view.hideLoading();
            }
        }));
    }
    /**
     * There is no isIgnoredError override here, so response codes get BaseSubscriber's default. A
     * transport error shows the empty view without calling super.onError.
     */
    public void loadBigCoffee() {
        ApiClient.getInstance().getBigCoffeeIndex(addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo data) {
                // The response is cast to BigCoffeeInfo, and only its result is passed on.
                view.showBigCoffee(((BigCoffeeInfo) data).getResult());
            }

            @Override
            public void onError(Throwable ex) {
                view.showEmptyView();
            }
        }));
    }

    public void loadHomepage() {
        ApiClient.getInstance().getHomepage(addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo base) {
                return checkResult((HomepageBean) base);
            }
            @Override
            public void onSuccess(BaseInfo data) {
                handleResult((HomepageBean) data);
            }

            public void handleResult(HomepageBean bean) {
                view.showHomepage(bean.getResult());
            }
            // Transport errors show the error view without calling super.onError.
            public void onError(Throwable ex) {
                view.showErrorView();
            }
            protected boolean checkResult(HomepageBean base) {
                // Every code reaching this check shows the error view before the default decides.
                view.showErrorView();
                return super.isIgnoredError(base);
            }
        }));
    }
    /**
     * type and position are final so the subscriber can pass them back to showItem. thumbUp
     * receives id first, then type, then islikeTag.
     */
    public void loadHomeStrings(final String type, String id, String islikeTag, final int position) {
        ApiClient.getInstance().thumbUp(id, type,islikeTag , addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo base) {
                return checkResult((StringBean) base);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                handleResult((StringBean) data);
            }

            public void handleResult(StringBean bean) {
                view.showItem(type, bean.getResult(), position);
            }

            // "200" updates the item at position with the returned result and counts as handled.
            // Other codes defer to the default.
            protected boolean checkResult(StringBean base) {
                boolean isHander = false;
                switch (base.getCode()) {
                    case "200":
                        view.showItem(type, base.getResult(), position);
                        isHander = true;
                        break;
                    default:
                        isHander = super.isIgnoredError(base);
                        break;
                }
                return isHander;
            }
        }));
    }

}
