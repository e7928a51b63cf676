/*
 * Handles a paid course screen: detail, account, hidden pay settings, comments, a collect-style
 * submission, a pay call, and a guarded purchase. A purchase runs in three steps. First,
 * verifyCourse asks the server for a secret key and id for the course. Next, buyIfSigned builds
 * its own sorted query, hashes it with MD5 and compares the hash with that key. Only on a match
 * does buyCourse send the course id with the secret id. The loading field stops a second purchase
 * request while one is pending.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.AndroidPayBean;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.BuyCourseBean;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.MD5Bean;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.bean.VipCommentsBean;
import com.albefen.jiuducaijing.bean.VipDetail;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.SignUtils;
import com.albefen.jiuducaijing.view.VipDetailView;

import java.util.HashMap;

/**
 * 处理VIP付费专享的详情、账户、评论、支付与购买等请求。
 */

public class VipPresenter extends BasePresenter<VipDetailView> {
    /**
     * Set to true when buyCourse sends a request, and cleared by its success path, its error hook
     * and its thrown-error path; while it is true, buyCourse does nothing.
     */
    private boolean loading;

    public VipPresenter(VipDetailView view, Context context) {
        super(view, context);
    }

    /**
     * Only success and thrown errors are handled here; the error hook keeps the base behavior.
     */
    public void loadVipDetail(String courseId) {
        ApiClient.getInstance().getCourseDetail(courseId, addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                showDetail((VipDetail) baseInfo);
            }

            public void showDetail(VipDetail detail) {
                view.showVipDetail(detail.getResult());
            }

            @Override
            public void onError(Throwable throwable) {
                view.hideVipLoading();
            }
        }));
    }

    public void loadUserAccount() {
        ApiClient.getInstance().getUserAccount(addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                showAccount((UserAccount) baseInfo);
            }

            public void showAccount(UserAccount account) {
                view.showVipAccount(account);
            }

            @Override
            public void onError(Throwable throwable) {
                // The error message is logged under the "okhttp" tag before loading is hidden.
                LogUtils.logInfo("okhttp", throwable.getMessage());
                view.hideVipLoading();
            }
        }));
    }

    public void loadAndroidPay() {
        // A thrown error is ignored, so the view changes only when a reply reaches onSuccess.
        ApiClient.getInstance().getAndroidPayHideFunctions(addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                showPayInfo((AndroidPayBean) baseInfo);
            }

            public void showPayInfo(AndroidPayBean bean) {
                view.showVipPayError(bean.getResult());
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }));
    }

    public void verifyCourse(String courseId) {
        // This map holds only the course id and is what goes to the server. buyIfSigned checks the
        // returned key against a different, larger map.
        HashMap<String, String> map = new HashMap<>();
        map.put("courseId", courseId);

        ApiClient.getInstance().buyCryptograph(map, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                return checkSignCode((MD5Bean) baseInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                showSignInfo((MD5Bean) baseInfo);
            }

            public void showSignInfo(MD5Bean bean) {
                // courseId is read from the enclosing method, so it must stay effectively final
                // there.
                buyIfSigned(bean, courseId);
            }

            protected boolean checkSignCode(MD5Bean bean) {
                boolean ignored;
                // On code "200" the signature check and purchase run inside this hook, which
                // returns true; any other code shows loading and returns false.
                if ("200".equals(bean.getCode())) {
                    buyIfSigned(bean, courseId);
                    ignored = true;
                } else {
                    view.showVipLoading();
                    ignored = false;
                }
                return ignored;
            }
        }));
    }

    // 本地按相同参数计算签名，与服务端返回的secretKey一致时才发起购买
    private void buyIfSigned(MD5Bean bean, String courseId) {
        String md5Key = bean.getSecretKey();
        String secretId = bean.getSecretId();
        HashMap<String, String> map = new HashMap<>();
        // The token, course id, a fixed version code and app type "2" form the signed set.
        // Changing any of these values changes the hash, and the hash must equal the key from the
        // server.
        map.put("accesstoken", UserInfo.getPerson().getToken());
        map.put("courseId", courseId);
        map.put("versionCode", "3.2.28");
        map.put("appType", "2");
        // HashMap has no iteration order, so the order of the parameters in the string comes only
        // from buildSortedQuery.
        String signInfo = SignUtils.buildSortedQuery(map);

        // On a mismatch loading is shown instead of buying, the same call made when verifyCourse
        // gets a code other than "200".
        if (SignUtils.md5(signInfo).equals(md5Key)) {
            buyCourse(courseId, secretId);
        } else {
            view.showVipLoading();
        }
    }

    private void buyCourse(String courseId, String secretId) {
        // A call made while a purchase is pending returns at once and is not queued, e.g. a second
        // call before the first reply is dropped.
        if (!loading) {
            loading = true;
            ApiClient.getInstance().buyCourse(courseId, secretId, addCallback(new BaseSubscriber() {
                @Override
                protected boolean isIgnoredError(BaseInfo baseInfo) {
                    return checkBuyCode((BuyCourseBean) baseInfo);
                }

                @Override
                public void onSuccess(BaseInfo baseInfo) {
                    onBought((BuyCourseBean) baseInfo);
                }

                public void onBought(BuyCourseBean bean) {
                    view.showBuyCourse(bean);
                    loading = false;
                }

                protected boolean checkBuyCode(BuyCourseBean bean) {
                    boolean ignored;
                    // Both branches clear loading so that a failed code does not block later
                    // purchases; only "200" shows the bean and returns true.
                    if (bean.getCode().equals("200")) {
                        view.showBuyCourse(bean);
                        loading = false;
                        ignored = true;
                    } else {
                        loading = false;
                        ignored = false;
                    }
                    return ignored;
                }

                @Override
                public void onError(Throwable throwable) {
                    // Clearing loading here lets a later call retry after a network failure.
                    view.showVipLoading();
                    loading = false;
                }
            }));
        }
    }

    public void submitEmptyRequest(String fieldName,
                                   String businessId) {
        // fieldName and businessId go to collectCourse unchanged, and only the reply code reaches
        // the view.
        ApiClient.getInstance().collectCourse(fieldName, businessId, addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                showSubmitResult((EmptyBean) baseInfo);
            }

            public void showSubmitResult(EmptyBean bean) {
                view.showVipPayResult(bean.getCode());
            }

            @Override
            public void onError(Throwable throwable) {
                view.hideVipLoading();
            }
        }));
    }

    public void loadComments(String courseId, final String type) {
        // type is final so that both the success path and the error hook can test it.
        ApiClient.getInstance().getVipComments(courseId, type, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                return checkCommentsCode((VipCommentsBean) baseInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                showComments((VipCommentsBean) baseInfo);
            }

            public void showComments(VipCommentsBean bean) {
                // Type "1" gives true, and every other type, including null, gives false.
                if ("1".equals(type)) {
                    view.showVipComments(bean.getResult(), true);
                } else {
                    view.showVipComments(bean.getResult(), false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }

            // Code "4000" refreshes and returns true. Any other code with type "1" refreshes but
            // returns false. All other cases clear the comments and return true, e.g. code "500"
            // with type "2".
            protected boolean checkCommentsCode(VipCommentsBean bean) {
                boolean ignored = false;
                if (bean.getCode().equals("4000")) {
                    view.refreshVip();
                    ignored = true;
                } else if ("1".equals(type)) {
                    view.refreshVip();
                } else {
                    view.clearVipComments();
                    ignored = true;
                }
                return ignored;
            }
        }));
    }

    public void payByAndroid(String resolution,
                             String money) {
        // resolution and money go to saveVipComment, and the reply is read as AndroidPayBean; a
        // thrown error is ignored.
        ApiClient.getInstance().saveVipComment(resolution, money, addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                showPayState((AndroidPayBean) baseInfo);
            }

            public void showPayState(AndroidPayBean bean) {
                view.showVipPayState(bean.getResult());
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }));
    }
}
