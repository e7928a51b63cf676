/*
 * Sends GET requests about another user and routes every reply through get. Four of them are built
 * from HOST, the endpoint and query(userId), while loadMoreCircles takes a full URL. get handles
 * the codes they all share: 200 passes the result string to the request's Reply.ok, and token and
 * guest codes go straight to the view. Anything else, including network and parse failures, goes
 * to Reply.refused. Each public method supplies only what its Reply does with success and, for
 * follow and unfollow, with refusal.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PeronalDataModule.presenter;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.CirclePage;
import com.albefen.jiuducaijing.Bean.PersonalData;
import com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PeronalDataModule.view.PersonalDataView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * A user's page: the head (Api/Tpersonal/focusUsersInfo), their circle posts
 * (Api/Tpersonal/getcirclelist, none: the empty page) and follow / unfollow (Api/Tpersonal/focus,
 * cancelFocus). 404 or 401 means the token is gone, 1074 that a guest must log in first, 300 that
 * the taps came too fast.
 */
public class PersonalDataPresenter {
    private static final String HOST = "https://api.app-backend.example/Api/";
    private final PersonalDataView view;

    public PersonalDataPresenter(PersonalDataView view) {
        this.view = view;
    }

    /**
     * For example, userId "42" gives accesstoken=<token>&userid=42&apptype=2&versionCode=…. The
     * values are not URL-encoded, so ids and tokens must need no escaping.
     */
    private static String query(String userId) {
        return "accesstoken=" + AppApplication.cachedName + "&userid=" + userId + "&apptype=2&versionCode=2.2.4";
    }

    public void loadPersonalData(String userId) {
        get(HOST + "Tpersonal/focusUsersInfo?" + query(userId), new Reply() {
            @Override
            void ok(String result) {
                // If result parses to null, getFocus throws, and get's catch turns that into
                // refused(""), which shows the content view.
                PersonalData data = new Gson().fromJson(result, PersonalData.class);
                view.showPersonalData(data, data.getFocus());
            }
        });
    }

    public void loadCircleList(String userId) {
        get(HOST + "Tpersonal/getcirclelist?p=1&" + query(userId), new Reply() {
            @Override
            void ok(String result) {
                ArrayList<CirclePage> pages = circles(result);
                // An empty first page shows the content view instead of an empty list. circles
                // never returns null, so isEmpty cannot throw here.
                if (pages.isEmpty()) view.showContent(); else view.showCircleList(pages);
            }
        });
    }

    public void loadMoreCircles(String url) {
        get(url, new Reply() {
            @Override
            void ok(String result) {
                view.appendCircleList(circles(result));
            }
        });
    }

    public void follow(String userId) {
        get(HOST + "Tpersonal/focus?" + query(userId), new Reply() {
            @Override
            void ok(String result) {
                view.onFollowSuccess();
            }

            @Override
            void refused(String code) {
                if ("300".equals(code)) view.onFollowTooFrequent(); else view.onFollowFailed();
            }
        });
    }

    public void unfollow(String userId) {
        get(HOST + "Tpersonal/cancelFocus?" + query(userId), new Reply() {
            @Override
            void ok(String result) {
                view.onUnfollowSuccess();
            }

            @Override
            void refused(String code) {
                if ("300".equals(code)) view.onUnfollowTooFrequent(); else view.onUnfollowFailed();
            }
        });
    }

    /**
     * Gson returns null for an empty or "null" result, and that null is replaced by an empty list
     * so callers need no null check.
     */
    private static ArrayList<CirclePage> circles(String result) {
        ArrayList<CirclePage> pages = new Gson().fromJson(result, new TypeToken<ArrayList<CirclePage>>() {}.getType());
        return pages == null ? new ArrayList<CirclePage>() : pages;
    }

    /**
     * The default refusal shows the content view. Within this class, only follow and unfollow
     * override it, to tell a 300 rate limit apart from other failures.
     */
    private abstract class Reply {
        abstract void ok(String result);

        void refused(String code) {
            view.showContent();
        }
    }

    private void get(String url, final Reply reply) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure passes an empty code, which never matches "300", so follow and
                // unfollow report a plain failure.
                reply.refused("");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    if ("200".equals(code)) {
                        reply.ok(json.getString("result"));
                    } else if ("404".equals(code) || "401".equals(code)) {
                        view.requestToken();
                    } else if ("1074".equals(code)) {
                        view.showLoginDialog();
                    } else {
                        reply.refused(code);
                    }
                } catch (Exception e) {
                    // Bad JSON, a missing code or result field, and an exception thrown from
                    // inside ok all end here.
                    reply.refused("");
                }
            }
        });
    }
}
