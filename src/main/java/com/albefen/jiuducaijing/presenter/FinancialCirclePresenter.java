/*
 * Loads paged financial-circle content for a CircleView and sends thumb-up style actions for
 * single articles. The response is a list of titled sections: getRecordCount reads a count from
 * the "记录数" section, and groupCircleItems flattens the content sections into one list while
 * tagging each CircleBean with a display type. The page number decides the flag given to
 * onCircleList and whether the isIgnoredError hook shows or hides loading. submitCircleAction
 * reports the new status back with the article id and list position it was called with.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.CircleBean;
import com.albefen.jiuducaijing.bean.NewFinancialCircleBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.CircleView;

import java.util.ArrayList;
import java.util.List;

public class FinancialCirclePresenter extends BasePresenter<CircleView> {

    public FinancialCirclePresenter(CircleView view, Context context) {
        super(view, context);
    }

    public void loadCircleList(String title, final int page) {
        ApiClient.getInstance().getFinancialCircle(title, page, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo result) {
                NewFinancialCircleBean circle = (NewFinancialCircleBean) result;
                return handleCircleIgnore(circle);
            }

            @Override
            public void onSuccess(BaseInfo result) {
                NewFinancialCircleBean circle = (NewFinancialCircleBean) result;
                handleCircleList(circle);
            }

            public void handleCircleList(NewFinancialCircleBean result) {
                // Both branches build the same data and differ only in the last flag. Page 2 or
                // higher gives false; page 1, or any page below 2 including 0, gives true.
                if (page > 1) {
                    view.onCircleList(getRecordCount(result.getResult()), groupCircleItems(result.getResult()), false);
                } else {
                    view.onCircleList(getRecordCount(result.getResult()), groupCircleItems(result.getResult()), true);
                }
            }

            protected boolean handleCircleIgnore(NewFinancialCircleBean result) {
                boolean ignore = false;
                // Only page exactly 1 shows loading and consults the base decision. Every other
                // page hides loading and returns false.
                if (page == 1) {
                    view.showCircleLoading();
                    ignore = super.isIgnoredError(result);
                } else {
                    view.hideCircleLoading();
                }
                return ignore;
            }
        }));
    }

    public void submitCircleAction(final String actionFor, final String articleId, String type, final int position) {
        ApiClient.getInstance().thumbUp(actionFor, articleId, type, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo result) {
                StringBean stringBean = (StringBean) result;
                return handleActionIgnore(stringBean);
            }

            @Override
            public void onSuccess(BaseInfo result) {
                StringBean stringBean = (StringBean) result;
                handleActionStatus(stringBean);
            }

            public void handleActionStatus(StringBean result) {
                view.onCircleStatus(articleId, result.getResult(), position);
            }

            protected boolean handleActionIgnore(StringBean result) {
                // A "200" code reports the status here as well as in onSuccess, and the base
                // decision is still returned afterwards.
                if (result.getCode().equals("200")) {
                    view.onCircleStatus(articleId, result.getResult(), position);
                }
                return super.isIgnoredError(result);
            }
        }));
    }

    /**
     * Each matching section overwrites the value with the getFinaIndexNum of its last item. The
     * result is therefore the last item of the last non-empty "记录数" section, or "0" if there is no
     * such item.
     */
    public String getRecordCount(List<NewFinancialCircleBean.ResultBean> beanList) {
        String recordCount = "0";
        for (NewFinancialCircleBean.ResultBean resultBean : beanList) {
            switch (resultBean.getTitle()) {
                case "记录数":
                    for (CircleBean circleBean : resultBean.getData()) {
                        recordCount = circleBean.getFinaIndexNum();
                    }
                    break;
            }
        }
        return recordCount;
    }

    /**
     * Keeps the server's section order and the item order inside each section, and sets an in-for
     * type from the section title. Sections with any other title, "记录数" included, add nothing. The
     * beans from the response are modified directly, so they carry the new type afterwards.
     */
    public List<CircleBean> groupCircleItems(List<NewFinancialCircleBean.ResultBean> beanList) {
        List<CircleBean> itemList = new ArrayList<>();
        for (NewFinancialCircleBean.ResultBean resultBean : beanList) {
            switch (resultBean.getTitle()) {
                case "要闻":
                    // 要闻
                    for (CircleBean circleBean : resultBean.getData()) {
                        circleBean.setInForType(CircleBean.FINANCIAL_HIGHLIGHTS);
                        itemList.add(circleBean);
                    }
                    break;
                case "观点":
                    for (CircleBean circleBean : resultBean.getData()) {
                        circleBean.setInForType(CircleBean.FINANCIAL_CIRCLE_VIEWPOINT);
                        itemList.add(circleBean);
                    }
                    break;
                case "问答":
                    for (CircleBean circleBean : resultBean.getData()) {
                        circleBean.setInForType(CircleBean.FINANCIAL_CIRCLE_QUESTION);
                        itemList.add(circleBean);
                    }
                    break;
                case "视频":
                    for (CircleBean circleBean : resultBean.getData()) {
                        circleBean.setInForType(CircleBean.FINANCIAL_CIRCLE_VIDEO);
                        itemList.add(circleBean);
                    }
                    break;
                case "vip":
                    for (CircleBean circleBean : resultBean.getData()) {
                        circleBean.setInForType(CircleBean.FINANCIAL_CIRCLE_VIP);
                        itemList.add(circleBean);
                    }
                    break;
            }
        }
        return itemList;
    }

}
