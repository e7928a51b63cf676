/*
 * Loads column details and account data for a UserAccountView2, runs a two-step signed purchase,
 * and fetches a share link. verifySignature sends sid in a parameter map and checks the returned
 * secret key against that same map with SignUtils. When the check passes, it calls updateField
 * with sid and the returned secretId; a failed check or an error triggers onRefresh. updateField
 * then sends the purchase request and, depending on the response code, hides loading or shows the
 * empty view.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.ColumnDetailsInfo;
import com.albefen.jiuducaijing.bean.MD5Bean;
import com.albefen.jiuducaijing.bean.ShareBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.utils.SignUtils;
import com.albefen.jiuducaijing.view.UserAccountView2;

import java.util.HashMap;

public class UserPresenter2 extends BasePresenter<UserAccountView2> {

    public UserPresenter2(UserAccountView2 view, Context context) {
        super(view, context);
    }

    public void loadColumnDetails(String url) {
        // Only onSuccess is overridden here and in loadUserAccount and loadShareLink, so their
        // failures use BaseSubscriber's handling.
        ApiClient.getInstance().getSpecialList(url, addCallback(new BaseSubscriber<ColumnDetailsInfo>() {
            @Override
            public void onSuccess(ColumnDetailsInfo columnDetailsInfo) {
                view.showColumnDetails(columnDetailsInfo.getResult());
            }
        }));
    }

    /**
     * 账户信息
     */
    public void loadUserAccount() {
        ApiClient.getInstance().getUserAccount(addCallback(new BaseSubscriber<UserAccount>() {
            @Override
            public void onSuccess(UserAccount userAccount) {
                view.showPayAccount(userAccount.getResult());
            }
        }));
    }

    /**
     * 验证签名
     */
    public void verifySignature(String sid) {
        // The same map is sent with the request and later passed to SignUtils.verifySignature, so
        // the check runs against exactly the parameters that were sent.
        HashMap<String, String> param = new HashMap<>();
        param.put("sid", sid);
        ApiClient.getInstance().buyCryptograph(param, addCallback(new BaseSubscriber<MD5Bean>() {
            @Override
            public void onSuccess(MD5Bean md5Bean) {
                if (SignUtils.verifySignature(md5Bean.getSecretKey(), param)) {
                    updateField(sid, md5Bean.getSecretId());
                } else {
                    view.onRefresh();
                }
            }

            @Override
            protected boolean isIgnoredError(MD5Bean md5Bean) {
                boolean result = false;
                String code = md5Bean.getCode();
                if ("200".equals(code)) {
                    // A "200" code repeats the onSuccess check; if verification fails on this path
                    // no view method is called, whereas onSuccess calls onRefresh.
                    if (SignUtils.verifySignature(md5Bean.getSecretKey(), param)) {
                        updateField(sid, md5Bean.getSecretId());
                    }
                    result = true;
                } else {
                    // Any other code calls onRefresh and returns false.
                    view.onRefresh();
                }
                return result;
            }

            @Override
            public void onError(Throwable e) {
                view.onRefresh();
                super.onError(e);
            }
        }));
    }

    /**
     * Called from verifySignature with sid and the returned secretId, which are forwarded as-is to
     * buySpecialContent.
     */
    public void updateField(String cloudPaymentId, String orderNumber) {
        ApiClient.getInstance().buySpecialContent(cloudPaymentId, orderNumber, addCallback(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean stringInfo) {
                view.hideLoading();
            }

            @Override
            protected boolean isIgnoredError(StringBean stringInfo) {
                // Every code returns true: "200" hides loading, "1074" shows the empty view, and
                // any other code changes nothing in the view.
                if (stringInfo.getCode().equals("200")) {
                    view.hideLoading();
                } else if (stringInfo.getCode().equals("1074")) {
                    view.showEmptyView();
                }
                return true;
            }

            @Override
            public void onError(Throwable e) {
                // An error in this second step also calls onRefresh, the same view response as a
                // failure in verifySignature.
                view.onRefresh();
                super.onError(e);
            }
        }));
    }

    /**
     * 分享链接
     */
    public void loadShareLink(String goodNum) {
        ApiClient.getInstance().getShareInfo("20", goodNum, addCallback(new BaseSubscriber<ShareBean>() {
            @Override
            public void onSuccess(ShareBean shareBean) {
                // Only the result's shareLink is shown through showMessage.
                view.showMessage(shareBean.getResult().getShareLink());
            }
        }));
    }
}
