/*
 * Loads paged lists for a ClassificationView from two endpoints, and follows or unfollows a user.
 * loadClassificationList and loadClassificationPage share the same subscriber logic and differ
 * only in the ApiClient call. Both capture page as final, and the subscriber uses page > 1 to
 * choose the boolean sent to showClassification: page 1 or lower sends true, later pages send
 * false. subscribeClassification and unsubscribeClassification only report the given index back to
 * the view on success, through setTabIndex and setPageIndex respectively.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.BigCoffeeClassificationInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.view.ClassificationView;

public class CoffeeClassificationPresenter extends BasePresenter<ClassificationView> {

    public CoffeeClassificationPresenter(ClassificationView classificationView, Context context) {
        super(classificationView, context);
    }

    /**
     * classId and page go to getMastersByClass, with the subscriber registered through
     * addCallback.
     */
    public void loadClassificationList(String classId, final int page) {
        ApiClient.getInstance().getMastersByClass(classId, page, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo base) {
                return checkClassification((BigCoffeeClassificationInfo) base);
            }
            @Override
            public void onSuccess(BaseInfo data) {
                handleClassification((BigCoffeeClassificationInfo) data);
            }

            public void handleClassification(BigCoffeeClassificationInfo bean) {
                // For example, page 1 passes true and page 2 passes false. Page 0 also passes
                // true, because only page > 1 gives false.
                if (page > 1) {
                    view.showClassification(bean.getResult(), false);
                } else {
                    view.showClassification(bean.getResult(), true);
                }
            }

            // Uses page == 1, not page > 1: page 1 shows the empty view, while any other page,
            // including 0, shows the error view.
            public void onError(Throwable ex) {
                if(page == 1) {
                    view.showEmptyView();
                } else {
                    view.showErrorView();
                }
            }

            // On a non-200 code, pages other than 1 show the error view and return false without
            // asking the BaseSubscriber default; page 1 shows the empty view and, like the 200 path,
            // defers to that default.
            protected boolean checkClassification(BigCoffeeClassificationInfo base) {
                boolean isHander = false;
                if ("200".equals(base.getCode())) {
                    // Uses the same flag rule as handleClassification: page 3 sends false and page
                    // 1 sends true.
                    view.showClassification(base.getResult(), page > 1 ? false : true);
                } else {
                    // Failures after the first page only show the error view
                    if (page != 1) {
                        view.showErrorView();
                        return isHander;
                    }
                    view.showEmptyView();
                }
                isHander = super.isIgnoredError(base);
                return isHander;
            }
        }));
    }

    /**
     * Has the same handling as loadClassificationList, but calls getBigCoffeeList with a fixed
     * page size of 10.
     */
    public void loadClassificationPage(String classId, final int page) {
        ApiClient.getInstance().getBigCoffeeList(classId, page, 10, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo base) {
                return checkClassification((BigCoffeeClassificationInfo) base);
            }
            @Override
            public void onSuccess(BaseInfo data) {
                handleClassification((BigCoffeeClassificationInfo) data);
            }

            public void handleClassification(BigCoffeeClassificationInfo bean) {
                if (page > 1) {
                    view.showClassification(bean.getResult(), false);
                } else {
                    view.showClassification(bean.getResult(), true);
                }
            }

            // Uses the same page test as loadClassificationList and likewise skips super.onError.
            public void onError(Throwable ex) {
                if(page == 1) {
                    view.showEmptyView();
                } else {
                    view.showErrorView();
                }
            }

            // For example, a non-200 code on page 2 shows the error view and returns false at
            // once. On page 1 it shows the empty view, then the default decides.
            protected boolean checkClassification(BigCoffeeClassificationInfo base) {
                boolean isHander = false;
                if ("200".equals(base.getCode())) {
                    view.showClassification(base.getResult(), page > 1 ? false : true);
                } else {
                    // Failures after the first page only show the error view
                    if (page != 1) {
                        view.showErrorView();
                        return isHander;
                    }
                    view.showEmptyView();
                }
                isHander = super.isIgnoredError(base);
                return isHander;
            }
        }));
    }
    /**
     * Follows the user identified by classId and handles only success specially, passing index to
     * setTabIndex. Response codes and errors get BaseSubscriber's defaults.
     */
    public void subscribeClassification(String classId, final int index) {
        ApiClient.getInstance().followUser(classId, addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo data) {
                handleSubscribe((EmptyBean) data);
            }

            public void handleSubscribe(EmptyBean bean) {
                view.setTabIndex(index);
            }
        }));
    }

    /**
     * Mirrors subscribeClassification through unfollowUser, but success passes index to
     * setPageIndex rather than setTabIndex.
     */
    public void unsubscribeClassification(String classId, final int index) {
        ApiClient.getInstance().unfollowUser(classId, addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo data) {
                handleUnsubscribe((EmptyBean) data);
            }

            public void handleUnsubscribe(EmptyBean bean) {
                view.setPageIndex(index);
            }
        }));
    }
}
