/*
 * Runs the group-buy flow for any BuyGroupView subtype T. loadGroupBuyDetails fetches details and
 * shows the result together with its letters, which convertToLetters copies into
 * ApprenticesPlanDetail letters. submitGroupBuy is a two-step purchase: it sends mid and buySource
 * to buyCryptograph, checks the returned secret key with SignUtils.verifyBuySignature against the
 * same params map, and only when that check passes calls joinGroupBuy. joinGroupBuy then shows the
 * empty view on "200" or asks for a refresh on "1074". Transport errors in either purchase step
 * hide the loading indicator.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.bean.ApprenticesPlanDetail;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.BuyGroupDetailsBean;
import com.albefen.jiuducaijing.bean.MD5Bean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.utils.SignUtils;
import com.albefen.jiuducaijing.view.BuyGroupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupBuyPresenter<T extends BuyGroupView> extends BasePresenter<T> {

    public GroupBuyPresenter(T t, Context context) {
        super(t, context);
    }

    public void loadGroupBuyDetails(String socialId, String userId) {
        // The subscriber is passed without addCallback, unlike submitGroupBuy.
        ApiClient.getInstance().getGroupBuyDetails(socialId, userId, new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo base) {
                return checkDetails((BuyGroupDetailsBean) base);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                handleDetails((BuyGroupDetailsBean) data);
            }

            // A null result shows the error view; otherwise the result and its converted letters
            // are shown together.
            public void handleDetails(BuyGroupDetailsBean bean) {

                BuyGroupDetailsBean.ResultBean result = bean.getResult();
                if(result == null) {
                    view.showErrorView();
                } else {
                    view.showBuyGroup(result, convertToLetters(result));
                }
            }
            // Every response checked here shows the error view and returns false without
            // consulting the base class.
            protected boolean checkDetails(BuyGroupDetailsBean base) {
                boolean isHander = false;
                view.showErrorView();
                return isHander;
            }
            @Override
            public void onError(Throwable ex) {
                // The base error handling runs first, then the error view.
                super.onError(ex);
                view.showErrorView();
            }
        });
    }
    /**
     * Returns null rather than an empty list when resultBean is null or its info list is null or
     * empty. The loop copies newLetter, not info, so info only acts as the gate. For example, info
     * with 1 item and newLetter with 3 items gives a list of 3.
     */
    private ArrayList<ApprenticesPlanDetail.ResultBean.NewLetter> convertToLetters(BuyGroupDetailsBean.ResultBean resultBean) {
        ArrayList<ApprenticesPlanDetail.ResultBean.NewLetter> list = null;
        if(resultBean != null && resultBean.getInfo() != null && resultBean.getInfo().size() > 0) {
            list = new ArrayList<>();
            List<BuyGroupDetailsBean.ResultBean.NewLetter> newLetter = resultBean.getNewLetter();
            for(int i = 0; i < newLetter.size(); i++) {
                ApprenticesPlanDetail.ResultBean.NewLetter n =  new ApprenticesPlanDetail.ResultBean.NewLetter();
                // mid becomes the id, flag is set to "", and the other fields are copied one by
                // one.
                n.setId(newLetter.get(i).getMid());
                n.setContent(newLetter.get(i).getContent());
                n.setRecurrentcount(newLetter.get(i).getRecurrentcount());
                n.setPrice(newLetter.get(i).getPrice());
                n.setType(newLetter.get(i).getType());
                n.setNickname(newLetter.get(i).getNickname());
                n.setTitle(newLetter.get(i).getTitle());
                n.setFlag("");
                n.setLetterType(newLetter.get(i).getLetterType());
                list.add(n);
            }
        }
        return list;
    }

    public void submitGroupBuy(final String mid, final  String buySource) {
        // The subscriber captures this same map and later checks it against the returned secret
        // key, so the signature check sees exactly the two values sent.
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("mid",mid);
        params.put("buySource",buySource);
        ApiClient.getInstance().buyCryptograph(params, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo base) {
                return checkResult((MD5Bean) base);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                handleResult((MD5Bean) data);
            }

            public void handleResult(MD5Bean bean) {
                // If verification fails, only the loading indicator is hidden and no join request
                // is made. If it passes, mid, the secret id and buySource go to joinGroupBuy in
                // that order.
                if(SignUtils.verifyBuySignature(bean.getSecretKey(),  params, buySource)) {
                    joinGroupBuy(mid, bean.getSecretId(), buySource);
                } else {
                    view.hideLoading();
                }
            }

            protected boolean checkResult(MD5Bean base) {
                boolean result = false;
                // A "200" code is reported handled after the same verify-then-join step as
                // handleResult, and a failed verification here shows nothing. Any other code hides
                // loading and returns false.
                if ("200".equals(base.getCode())) {
                    result = true;
                    if(SignUtils.verifyBuySignature(base.getSecretKey(),  params, buySource)) {
                        joinGroupBuy(mid, base.getSecretId(), buySource);
                    }
                } else {
                    view.hideLoading();
                }
                return result;
            }

            @Override
            public void onError(Throwable ex) {
                // Loading is hidden before the base error handling runs.
                view.hideLoading();
                super.onError(ex);
            }
        }));
    }
    public void joinGroupBuy(String id, String socialId, String userId) {
        // The subscriber is passed directly, not through addCallback.
        ApiClient.getInstance().buyGroupPlan(id, socialId, userId, new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo base) {
                return checkResult((StringBean) base);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                handleResult((StringBean) data);
            }

            public void handleResult(StringBean bean) {
                view.showEmptyView();
            }
            protected boolean checkResult(StringBean base) {
                // Codes other than "200" and "1074" do nothing, yet true is still returned, so
                // every response checked here is reported as handled.
                switch (base.getCode()) {
                    case "200":
                        view.showEmptyView();
                        break;
                    case "1074":
                        view.onRefresh();
                        break;
                    default:
                        break;
                }
                return true;
            }
            @Override
            public void onError(Throwable ex) {
                // Calls hideLoading and then super.onError, the same order as in submitGroupBuy.
                view.hideLoading();
                super.onError(ex);
            }
        });
    }

}
