/*
 * Backs the live-room screen. Several loaders fetch data through ApiClient and pass each typed
 * response to a LiveView, while chat and gift messages are built as string maps and sent as JSON
 * over a WebSocketClient supplied by the caller. Every loader wraps an anonymous BaseSubscriber in
 * addCallback and overrides parts of it to decide, per response code, what the view sees besides
 * the onSuccess path. The send methods check empty input, network state and balance, and show
 * user-facing problems as toasts. No method needs another to be called first; the view is the only
 * shared state they touch.
 */
package com.albefen.jiuducaijing.live.presenter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.albefen.jiuducaijing.bean.AndroidPayBean;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.CurriculumItem;
import com.albefen.jiuducaijing.bean.IsPastInfo;
import com.albefen.jiuducaijing.bean.LiveMainBean;
import com.albefen.jiuducaijing.bean.PrivateGroupBean;
import com.albefen.jiuducaijing.bean.TodayLessonInfo;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.bean.ZsGetVideosInfo;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.live.fragment.GiftPageOneFragment;
import com.albefen.jiuducaijing.live.fragment.GiftPageTwoFragment;
import com.albefen.jiuducaijing.live.view.LiveView;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * view and addCallback, used by every loader below, are inherited from BasePresenter.
 */
public class LivePresenter extends BasePresenter<LiveView> {
    private boolean busy;

    public LivePresenter(LiveView liveView, Context context) {
        super(liveView, context);
    }

    /**
     * isIgnoredError answers true only for code "4000" and makes no view call; the video info
     * reaches the view only from onSuccess.
     */
    public void loadVideos(String videoId, String userId) {
        ApiClient.getInstance().getZsVideos(videoId, userId, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                ZsGetVideosInfo videoInfo = (ZsGetVideosInfo) info;
                return hasErrorCode4000(videoInfo);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                ZsGetVideosInfo videoInfo = (ZsGetVideosInfo) info;
                showZsVideos(videoInfo);
            }

            public void showZsVideos(ZsGetVideosInfo videoInfo) {
                view.showZsVideos(videoInfo);
            }

            protected boolean hasErrorCode4000(ZsGetVideosInfo videoInfo) {
                if ("4000".equals(videoInfo.getCode())) {
                    return true;
                }
                return false;
            }
        }));
    }

    /**
     * Code "300" calls view.showLoading and still returns false; "4000" returns true with no view
     * call; other codes return false. The account is shown only from onSuccess.
     */
    public void loadUserAccount() {
        ApiClient.getInstance().getUserAccount(this.addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                UserAccount userAccount = (UserAccount) info;
                return handleUserAccount(userAccount);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                UserAccount userAccount = (UserAccount) info;
                showUserAccount(userAccount);
            }

            public void showUserAccount(UserAccount userAccount) {
                view.showUserAccount(userAccount);
            }

            protected boolean handleUserAccount(UserAccount userAccount) {
                String code = userAccount.getCode();
                if ("300".equals(code)) {
                    view.showLoading();
                } else if ("4000".equals(code)) {
                    return true;
                }
                return false;
            }

        }));
    }

    /**
     * isHiddenPayCode is true only for codes "404" and "4000"; the pay bean is shown from
     * onSuccess.
     */
    public void loadPayInfo() {
        ApiClient.getInstance().getAndroidPayHideFunctions(addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                return isHiddenPayCode(((AndroidPayBean) info));
            }

            @Override
            public void onSuccess(BaseInfo info) {
                AndroidPayBean pay = (AndroidPayBean) info;
                showAndroidPay(pay);
            }

            public void showAndroidPay(AndroidPayBean pay) {
                view.showAndroidPay(pay);
            }

            protected boolean isHiddenPayCode(AndroidPayBean androidPayBean) {
                String code = androidPayBean.getCode();
                if ("404".equals(code)
                        || "4000".equals(code)) {
                    return true;
                }
                return false;
            }
        }));
    }

    /**
     * One response can drive two view calls. handleTodayLesson passes the whole TodayLessonInfo to
     * showTodayLesson from the isIgnoredError path, and onSuccess passes only its getResult() list
     * to showCurriculum. onError ends the refresh with onRefreshDone before the default error
     * handling.
     */
    public void loadTodayLesson(String lesson_id) {
        ApiClient.getInstance().getTodayLesson(lesson_id, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                TodayLessonInfo lessonInfo = (TodayLessonInfo) info;
                return handleTodayLesson(lessonInfo);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                TodayLessonInfo lessonInfo = (TodayLessonInfo) info;
                showCurriculum(lessonInfo);
            }

            public void showCurriculum(TodayLessonInfo lessonInfo) {
                ArrayList<CurriculumItem> result = lessonInfo.getResult();
                view.showCurriculum(result);
            }

            protected boolean handleTodayLesson(TodayLessonInfo lessonInfo) {
                view.showTodayLesson(lessonInfo);
                // Always false, so the view update above never changes how BaseSubscriber treats
                // the response.
                return false;
            }

            @Override
            public void onError(Throwable e) {
                view.onRefreshDone();
                super.onError(e);
            }
        }));
    }

    /**
     * The user id comes from UserInfo.getPerson() at call time, so a person must be present before
     * this runs. There is no isIgnoredError override, so response codes are left to
     * BaseSubscriber.
     */
    public void checkPastLesson(String videoId, String time) {
        ApiClient.getInstance().getIsPast(videoId, UserInfo.getPerson().getUserid(), time, addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo info) {
                IsPastInfo pastInfo = (IsPastInfo) info;
                showIsPast(pastInfo);
            }

            public void showIsPast(IsPastInfo pastInfo) {
                view.showIsPast(pastInfo);
            }

            @Override
            public void onError(Throwable e) {
                // Default handling runs before onSignDone here, the reverse of the order used in
                // loadTodayLesson.
                super.onError(e);
                view.onSignDone();
            }
        }));
    }

    /**
     * retry(5L) resubscribes to getVipVideos after an upstream error, at most five more times,
     * before the error reaches the subscriber.
     */
    public void loadLiveMain(String userId) {
        ApiClient.getInstance().getVipVideos(userId)
                .retry(5L).subscribe(addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                LiveMainBean mainBean = (LiveMainBean) info;
                return checkLiveMainCode(mainBean);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                LiveMainBean mainBean = (LiveMainBean) info;
                showLiveMain(mainBean);
            }

            public void showLiveMain(LiveMainBean mainBean) {
                view.showLiveMain(mainBean);
            }

            // Codes "200" and "404" keep the default BaseSubscriber decision; every other code
            // throws a RuntimeException with the message "retry" out of isIgnoredError.
            protected boolean checkLiveMainCode(LiveMainBean mainBean) {
                if (mainBean.getCode().equals("200") || mainBean.getCode().equals("404")) {
                    return super.isIgnoredError(mainBean);
                } else
                    throw new RuntimeException("retry");
            }
        }));
    }

    /**
     * Sends the EditText content as a chat frame. The receiver fields are fixed to "-1" and 所有人
     * (everyone), and video_id falls back to "0" when null or empty. Whitespace-only text shows
     * 消息不能为空 and sends nothing.
     */
    public void sendChatMessage(Activity activity, org.java_websocket.client.WebSocketClient conn, EditText et,String video_id) {
        try {
            String content = et.getText().toString();
            // trim() only decides whether to send; the untrimmed text goes into content, so " hi "
            // is sent with its spaces.
            if (content.trim().length() > 0) {
                if (conn != null) {
                    // Checked only after conn is known to be non-null, so a null conn sends
                    // nothing and shows no toast.
                    if (isNetworkAvailable(activity)) {
                        if (conn != null) {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "chat");
                            map.put("content", content);
                            map.put("webadress", "203.0.113.1:7273");
                            map.put("jieshouuserid", "-1");
                            map.put("jieshounickname", "所有人");
                            map.put("app", "1");
                            if (video_id!= null && !"".equals(video_id)){
                                map.put("video_id",video_id);
                            }
                            else {
                                map.put("video_id","0");
                            }
                            // JSONObject(Map) turns the string map into one flat JSON object; the
                            // same string is sent and then logged.
                            JSONObject json = new JSONObject(map);
                            conn.send(json.toString());
                            LogUtils.logInfo("CourseListFragment",json.toString());
                        }
                    } else {
                        if (activity != null) {
                            ToastUtils.showToast(activity, "当前没有可用网络！");
                        }
                    }
                }
            } else {
                if (activity != null) {
                    ToastUtils.showToast(activity, "消息不能为空");
                }
            }
            // Runs after every branch of the if, so the input is cleared even when nothing was
            // sent because of blank text, a null conn or no network. Only a
            // WebsocketNotConnectedException from send skips it, leaving the text in place.
            et.setText("");
        } catch (org.java_websocket.exceptions.WebsocketNotConnectedException e) {
            if (activity != null) {
                ToastUtils.showToast(activity, "服务器以断开连接，请重新连接");
            }
        }
    }

    /**
     * Returns true at the first entry from getAllNetworkInfo whose state is CONNECTED. Returns
     * false when the ConnectivityManager or the array is null, or when none is connected. activity
     * must be non-null, since getSystemService is called on it directly.
     */
    public boolean isNetworkAvailable(Activity activity) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Picks a gift from the page given by index and that page's selected index, checks the
     * balance, and sends one gifts frame over conn. Page 1 handles selections 1 to 8 and page 2
     * selections 9 to 12; the gift id is 100 plus the selection. Selection 0 on either page asks
     * the user to pick a gift, and any other unhandled selection does nothing. A null userMoney,
     * or an index other than 1 or 2, ends in the balance-error toast.
     */
    public void sendGift(Context context, org.java_websocket.client.WebSocketClient conn, int index, String userMoney, GiftPageOneFragment giftPageOneFragment, GiftPageTwoFragment giftPageTwoFragment,String video_id) {
        try {
            // Only the fragment for the chosen page is read, so the other page's fragment may be
            // null.
            if (index == 1 && userMoney != null) {
                if (giftPageOneFragment.getSelectedIndex() == 0) {
                    ToastUtils.showToast(context, "请选择礼物。");
                } else if (giftPageOneFragment.getSelectedIndex() == 1) {
                    // userMoney is parsed again at each check. For example, "2.5" gives 2.5 < 3
                    // and the 您的余额不足 toast, while "3" or more sends gift 101. A non-numeric string
                    // throws NumberFormatException, which the outer catch only prints, so no toast
                    // appears.
                    if (Double.valueOf(userMoney) >= 3) {
                        try {
                            // Every branch builds the same fields and differs only in giftid,
                            // giftprice and giftname. giftprice equals the threshold checked just
                            // above, and xznum is fixed at one item.
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "101");
                            map.put("giftprice", "3");
                            map.put("giftname", "鲜花");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            // Same fallback as in chat: a null or empty video_id is sent as "0".
                            if (video_id!= null && !"".equals(video_id)){
                                map.put("video_id",video_id);
                            }
                            else {
                                map.put("video_id","0");
                            }
                            JSONObject json = new JSONObject(map);
                            // A null conn or an unconnected socket throws here; the inner catch
                            // only prints it, so the user gets no message.
                            conn.send(json.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (context != null) {
                            ToastUtils.showToast(context, "您的余额不足");
                        }
                    }

                } else if (giftPageOneFragment.getSelectedIndex() == 2) {
                    if (Double.valueOf(userMoney) >= 1) {
                        try {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "102");
                            map.put("giftprice", "1");
                            map.put("giftname", "点赞");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (video_id!= null && !"".equals(video_id)){
                                map.put("video_id",video_id);
                            }
                            else {
                                map.put("video_id","0");
                            }
                            JSONObject json = new JSONObject(map);
                            conn.send(json.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (context != null) {
                            ToastUtils.showToast(context, "您的余额不足");
                        }
                    }

                } else if (giftPageOneFragment.getSelectedIndex() == 3) {
                    if (Double.valueOf(userMoney) >= 12) {
                        try {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "103");
                            map.put("giftprice", "12");
                            map.put("giftname", "香槟");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (video_id!= null && !"".equals(video_id)){
                                map.put("video_id",video_id);
                            }
                            else {
                                map.put("video_id","0");
                            }
                            JSONObject json = new JSONObject(map);
                            conn.send(json.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (context != null) {
                            ToastUtils.showToast(context, "您的余额不足");
                        }
                    }

                } else if (giftPageOneFragment.getSelectedIndex() == 4) {
                    if (Double.valueOf(userMoney) >= 30) {
                        try {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "104");
                            map.put("giftprice", "30");
                            map.put("giftname", "话筒");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (video_id!= null && !"".equals(video_id)){
                                map.put("video_id",video_id);
                            }
                            else {
                                map.put("video_id","0");
                            }
                            JSONObject json = new JSONObject(map);
                            conn.send(json.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (context != null) {
                            ToastUtils.showToast(context, "您的余额不足");
                        }
                    }

                } else if (giftPageOneFragment.getSelectedIndex() == 5) {
                    if (Double.valueOf(userMoney) >= 66) {
                        try {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "105");
                            map.put("giftprice", "66");
                            map.put("giftname", "财气冲天");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (video_id!= null && !"".equals(video_id)){
                                map.put("video_id",video_id);
                            }
                            else {
                                map.put("video_id","0");
                            }
                            JSONObject json = new JSONObject(map);
                            conn.send(json.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (context != null) {
                            ToastUtils.showToast(context, "您的余额不足");
                        }
                    }

                } else if (giftPageOneFragment.getSelectedIndex() == 6) {
                    if (Double.valueOf(userMoney) >= 1080) {
                        try {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "106");
                            map.put("giftprice", "1080");
                            map.put("giftname", "法拉利");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (video_id!= null && !"".equals(video_id)){
                                map.put("video_id",video_id);
                            }
                            else {
                                map.put("video_id","0");
                            }
                            JSONObject json = new JSONObject(map);
                            conn.send(json.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (context != null) {
                            ToastUtils.showToast(context, "您的余额不足");
                        }
                    }

                } else if (giftPageOneFragment.getSelectedIndex() == 7) {
                    // Same price of 30 as selection 4 but sent as gift 107: the id follows the
                    // selection, not the price.
                    if (Double.valueOf(userMoney) >= 30) {
                        try {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "107");
                            map.put("giftprice", "30");
                            map.put("giftname", "礼花");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (video_id!= null && !"".equals(video_id)){
                                map.put("video_id",video_id);
                            }
                            else {
                                map.put("video_id","0");
                            }
                            JSONObject json = new JSONObject(map);
                            conn.send(json.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (context != null) {
                            ToastUtils.showToast(context, "您的余额不足");
                        }
                    }
                } else if (giftPageOneFragment.getSelectedIndex() == 8) {
                    if (Double.valueOf(userMoney) >= 36) {
                        try {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "108");
                            map.put("giftprice", "36");
                            map.put("giftname", "财神");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (video_id!= null && !"".equals(video_id)){
                                map.put("video_id",video_id);
                            }
                            else {
                                map.put("video_id","0");
                            }
                            JSONObject json = new JSONObject(map);
                            conn.send(json.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (context != null) {
                            ToastUtils.showToast(context, "您的余额不足");
                        }
                    }
                }
            } else if (index == 2 && userMoney != null) {
                // Page two numbers its selections 9 to 12, so the same 100-plus-selection rule
                // holds; for example, selection 10 sends gift 110.
                if (giftPageTwoFragment.getSelectedIndex() == 0) {
                    ToastUtils.showToast(context, "请选择礼物。");
                } else if (giftPageTwoFragment.getSelectedIndex() == 9) {
                    if (Double.valueOf(userMoney) >= 1) {
                        try {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "109");
                            map.put("giftprice", "1");
                            map.put("giftname", "掌声");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (video_id!= null && !"".equals(video_id)){
                                map.put("video_id",video_id);
                            }
                            else {
                                map.put("video_id","0");
                            }
                            JSONObject json = new JSONObject(map);
                            conn.send(json.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (context != null) {
                            ToastUtils.showToast(context, "您的余额不足");
                        }
                    }
                } else if (giftPageTwoFragment.getSelectedIndex() == 10) {
                    // The highest threshold in the method: 1800 for gift 110, against a top of
                    // 1080 (gift 106) on page one.
                    if (Double.valueOf(userMoney) >= 1800) {
                        try {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "110");
                            map.put("giftprice", "1800");
                            map.put("giftname", "游艇");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (video_id!= null && !"".equals(video_id)){
                                map.put("video_id",video_id);
                            }
                            else {
                                map.put("video_id","0");
                            }
                            JSONObject json = new JSONObject(map);
                            conn.send(json.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (context != null) {
                            ToastUtils.showToast(context, "您的余额不足");
                        }
                    }
                } else if (giftPageTwoFragment.getSelectedIndex() == 11) {
                    if (Double.valueOf(userMoney) >= 88) {
                        try {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "111");
                            map.put("giftprice", "88");
                            map.put("giftname", "茅台");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (video_id!= null && !"".equals(video_id)){
                                map.put("video_id",video_id);
                            }
                            else {
                                map.put("video_id","0");
                            }
                            JSONObject json = new JSONObject(map);
                            conn.send(json.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (context != null) {
                            ToastUtils.showToast(context, "您的余额不足");
                        }
                    }
                } else if (giftPageTwoFragment.getSelectedIndex() == 12) {
                    if (Double.valueOf(userMoney) >= 18) {
                        try {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "112");
                            map.put("giftprice", "18");
                            map.put("giftname", "神算子");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (video_id!= null && !"".equals(video_id)){
                                map.put("video_id",video_id);
                            }
                            else {
                                map.put("video_id","0");
                            }
                            JSONObject json = new JSONObject(map);
                            conn.send(json.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (context != null) {
                            ToastUtils.showToast(context, "您的余额不足");
                        }
                    }
                }
            } else {
                if (context != null) {
                    ToastUtils.showToast(context, "余额错误,请稍后重试。");
                }
            }
        } catch (Exception e) {
            // Catches anything left, such as a null fragment for the chosen page or an unparsable
            // userMoney, and only prints it.
            e.printStackTrace();
        }
    }

    /**
     * hideLoading is called from the isIgnoredError path, which always returns false, and again
     * after default handling in onError. onSuccess passes only getResult() to showPrivateGroup.
     */
    public void loadPrivateGroup(String planId) {
        ApiClient.getInstance().getGroupPlanDetail(planId, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                PrivateGroupBean groupBean = (PrivateGroupBean) info;
                return handlePrivateGroup(groupBean);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                PrivateGroupBean groupBean = (PrivateGroupBean) info;
                showPrivateGroup(groupBean);
            }

            public void showPrivateGroup(PrivateGroupBean groupBean) {
                view.showPrivateGroup(groupBean.getResult());
            }

            protected boolean handlePrivateGroup(PrivateGroupBean groupBean) {
                view.hideLoading();
                return false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
            }
        }));
    }

    /**
     * A null activity means no toast rather than a NullPointerException.
     */
    public void showToast(Activity activity, String error) {
        if (activity != null) {
            ToastUtils.showToast(activity, error);
        }
    }
}
