/*
 * Drives the purchase of a paid video against ApiClient. checkPay asks whether a video is already
 * bought. requestSecret fetches a server secret, verifySignAndBuy checks it against a locally
 * computed hash, and only on a match does buyVideo place the order. Results go to the
 * CheckPayListener passed to checkPay or to the PayListener set by setListener, and some outcomes
 * also show toasts or open HYRechargeActivity. Every request except the watch-time report joins
 * one shared CompositeSubscription, so cancelAll stops them together, and each request kind keeps
 * its own subscriber field so that a repeat call drops the earlier one still in flight.
 */
package com.albefen.jiuducaijing.widget.videoPlayer;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.albefen.jiuducaijing.activity.buy.HYRechargeActivity;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.IsPayBean;
import com.albefen.jiuducaijing.bean.MD5Bean;
import com.albefen.jiuducaijing.bean.VideoPayBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.utils.SignUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

import rx.subscriptions.CompositeSubscription;

public class VideoPayManager {
    public static final String TAG = "JiaoZiVideoPlayer";

    /**
     * Created lazily by addSubscription and set back to null by cancelAll. It holds the
     * subscribers of checkPay, requestSecret and buyVideo.
     */
    protected CompositeSubscription compositeSubscription;
    private BaseSubscriber<VideoPayBean> videoPaySubscriber;
    private BaseSubscriber<MD5Bean> md5Subscriber;
    private BaseSubscriber<IsPayBean> isPaySubscriber;
    /**
     * Read by the secret and purchase callbacks, and may be null. When it is null, those callbacks
     * skip every listener call and the network-error toast.
     */
    private PayListener listener;
    /**
     * Used only to start HYRechargeActivity when a purchase reply has type "3".
     */
    private Context context;

    public VideoPayManager(Context context) {
        this.context = context;
    }

    public void checkPay(final String videoId, @NotNull final CheckPayListener listener) {
        // Unsubscribing the previous check keeps a late reply for an earlier video from reaching
        // this call's listener.
        if (isPaySubscriber != null && !isPaySubscriber.isUnsubscribed()) {
            isPaySubscriber.unsubscribe();
        }

        // Inside this subscriber, listener means the CheckPayListener parameter, which shadows the
        // PayListener field.
        isPaySubscriber = new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                return handleResponse((IsPayBean) baseInfo);
            }


            @Override
            public void onSuccess(BaseInfo baseInfo) {
                notifyPaid((IsPayBean) baseInfo);
            }

            public void notifyPaid(IsPayBean data) {
                listener.onPaid(data);
            }

            // A code of "200" reports the video as paid and returns true. Any other code returns
            // false and notifies nothing here.
            protected boolean handleResponse(IsPayBean data) {
                String code = data.getCode();
                if ("200".equals(code)) {
                    listener.onPaid(data);
                    return true;
                }
                return false;
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onCheckError();
                ToastUtils.showToast("网络异常,请稍后重试");
                super.onError(throwable);
            }
        };
        // addSubscription returns the same subscriber it registers, so the subscriber joins the
        // composite and is handed to the call in one step.
        ApiClient.getInstance().checkIsPay("1", videoId, addSubscription(isPaySubscriber));

    }

    public void requestSecret(final String videoId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("videoId", videoId);
        if (md5Subscriber != null && !md5Subscriber.isUnsubscribed()) {
            md5Subscriber.unsubscribe();
        }
        // Both the "200" branch of handleResponse and onSuccess go on to verifySignAndBuy with the
        // videoId captured from this call.
        md5Subscriber = new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                return handleResponse((MD5Bean) baseInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                verify((MD5Bean) baseInfo);
            }

            public void verify(MD5Bean data) {
                verifySignAndBuy(data, videoId);
            }

            protected boolean handleResponse(MD5Bean data) {
                String code = data.getCode();
                if ("200".equals(code)) {
                    verifySignAndBuy(data, videoId);
                    return true;
                }
                return false;
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null) {
                    listener.onPayError();
                    ToastUtils.showToast("网络异常,请稍后重试");
                }
                super.onError(throwable);
            }
        };
        ApiClient.getInstance().buyCryptograph(map, addSubscription(md5Subscriber));

    }

    /**
     * Hashes the sorted query of four local params (token, videoId, version code, app type) and
     * compares the result with the server's secretKey. Only on an exact match does it buy with
     * secretId. Otherwise it shows a purchase-failed toast and calls onPayFailed("error"). A null
     * secretKey makes equals return false, so it takes the failure path.
     */
    private void verifySignAndBuy(MD5Bean bean, String videoId) {
        String secretKey = bean.getSecretKey();
        String secretId = bean.getSecretId();
        HashMap<String, String> localParams = new HashMap<>();
        localParams.put("accesstoken", UserInfo.getPerson().getToken());
        localParams.put("videoId", videoId);
        localParams.put("versionCode", "3.2.28");
        localParams.put("appType", "2");
        String localMD5 = SignUtils.md5(SignUtils.buildSortedQuery(localParams));
        if (localMD5.equals(secretKey)) {
            buyVideo(videoId, secretId);
        } else {
            ToastUtils.showToast("购买失败");
            if (listener != null) {
                listener.onPayFailed("error");
            }
        }
    }

    private void buyVideo(String videoId, String secretId) {
        if (videoPaySubscriber != null && !videoPaySubscriber.isUnsubscribed()) {
            videoPaySubscriber.unsubscribe();
        }
        // The reply's type decides the outcome: "1" is success, "3" reports failure and opens
        // HYRechargeActivity, and any other type reports failure passing that type unchanged.
        videoPaySubscriber = new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                return handleResponse((VideoPayBean) baseInfo);
            }


            @Override
            public void onSuccess(BaseInfo baseInfo) {
                dispatchPay((VideoPayBean) baseInfo);
            }

            public void dispatchPay(VideoPayBean data) {
                if (listener != null) {
                    if ("1".equals(data.getType())) {
                        listener.onPaySuccess(data);
                    } else {
                        // With a null context, a type "3" reply neither calls onPayFailed nor
                        // opens the recharge screen, though the message toast below still shows.
                        if ("3".equals(data.getType())) {
                            if (context != null) {
                                listener.onPayFailed(data.getType());
                                context.startActivity(new Intent(context, HYRechargeActivity.class));
                            }
                        } else {
                            listener.onPayFailed(data.getType());
                        }
                        // Shown for every type other than "1", using the server's message.
                        ToastUtils.showToast(data.getMsg());
                    }
                }
            }

            // On code "200" it branches on type like dispatchPay, but it also toasts the message
            // for type "1" and does not check context. Other codes give a purchase-failed toast
            // and onPayFailed("error"), then return false.
            protected boolean handleResponse(VideoPayBean data) {
                String code = data.getCode();
                if ("200".equals(code)) {
                    if (listener != null) {
                        if ("1".equals(data.getType())) {
                            listener.onPaySuccess(data);
                        } else if ("3".equals(data.getType())) {
                            listener.onPayFailed(data.getType());
                            context.startActivity(new Intent(context, HYRechargeActivity.class));
                        } else {
                            listener.onPayFailed(data.getType());
                        }
                        ToastUtils.showToast(data.getMsg());
                    }
                    return true;
                } else {
                    ToastUtils.showToast("购买失败");
                    if (listener != null) {
                        listener.onPayFailed("error");
                    }
                    return false;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null) {
                    listener.onPayError();
                    ToastUtils.showToast("网络异常,请稍后重试");
                }
                super.onError(throwable);
            }
        };

        ApiClient.getInstance().buyVideo(videoId, secretId, addSubscription(videoPaySubscriber));
    }

    /**
     * A CompositeSubscription stays unsubscribed once unsubscribed, so it is dropped here and
     * addSubscription creates a fresh one for later requests.
     */
    public void cancelAll() {
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
        compositeSubscription = null;
    }

    /**
     * May be called at any time. Callbacks read the field when they fire, so a later set changes
     * who gets replies already in flight.
     */
    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    /**
     * Returns its argument so a call site can register and pass a subscriber inline, as in
     * buyCryptograph(map, addSubscription(md5Subscriber)). After cancelAll, the next call builds a
     * new composite.
     */
    protected <E extends BaseInfo> BaseSubscriber<E> addSubscription(BaseSubscriber<E> subscription) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
        return subscription;
    }

    /**
     * onPayFailed receives either the reply's type, or the literal "error" for a hash mismatch or
     * a non-"200" purchase code.
     */
    public interface PayListener {
        void onPaySuccess(VideoPayBean data);

        void onPayFailed(String type);

        void onPayError();
    }

    /**
     * In the code here, checkPay calls onPaid and onCheckError.
     */
    public interface CheckPayListener {
        void onUnpaid();

        void onPaid(IsPayBean data);

        void onCheckError();
    }

    /**
     * Converts the millisecond positions to whole seconds by integer division, which truncates.
     * For example, 65900 ms becomes 65 and 120500 ms becomes 120. The results are then cast to
     * int.
     */
    public void reportWatchTime(String videoId, long positionWhenInterrupt, long totalDuration) {
        try {
            int positionId = (int) (positionWhenInterrupt / 1000);
            int total = (int) (totalDuration / 1000);
            // Integer.valueOf throws NumberFormatException for a non-numeric videoId. That
            // exception is caught below, so nothing is sent.
            // Not added to the composite: the report is made as the screen closes, and the player's
            // cancelAll on leaving the window would stop it before it is sent.
            ApiClient.getInstance().addPlayHistory(Integer.valueOf(videoId),
                    positionId, total, new BaseSubscriber() {


                        @Override
                        protected boolean isIgnoredError(BaseInfo baseInfo) {
                            return handleResponse((EmptyBean) baseInfo);
                        }


                        @Override
                        public void onSuccess(BaseInfo baseInfo) {
                            onReported((EmptyBean) baseInfo);
                        }

                        public void onReported(EmptyBean data) {
                            Log.d(TAG, "isDother: " + "添加成功");
                        }

                        // Logs the same message as onReported and returns true whatever code the
                        // reply carries.
                        protected boolean handleResponse(EmptyBean data) {
                            Log.d(TAG, "isDother: " + "添加成功");
                            return true;
                        }
                    });

        } catch (NumberFormatException e) {
            // a non-numeric video id is not reported
        }


    }
}
