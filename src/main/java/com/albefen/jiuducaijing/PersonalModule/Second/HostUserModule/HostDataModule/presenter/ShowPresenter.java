/*
 * Posts the token from AppApplication.cachedName, the user id and page index 1 to fetch an
 * anchor's programmes, and turns the reply code into one view call. Only the first page is ever
 * requested.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.presenter;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.Show;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.view.ShowView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;

/** An anchor's programmes from Api/TUser/getuserprog: 200 the list, 4000 none, 404 the token is gone. */
public class ShowPresenter {
    private final ShowView view;

    public ShowPresenter(ShowView view) {
        this.view = view;
    }

    public void loadShows(String userId) {
        OkHttpUtils.post().url("http://api.newsapp.example/Api/TUser/getuserprog")
                .addParams("accesstoken", String.valueOf(AppApplication.cachedName))
                .addParams("pageIndex", "1").addParams("userid", userId)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Codes other than 200, 4000 and 404 leave the view untouched.
                            String code = json.getString("code");
                            if ("200".equals(code)) {
                                // The result array is read into a list of Show through a
                                // TypeToken, because the generic type is erased at run time.
                                view.showList(new Gson().<ArrayList<Show>>fromJson(json.getString("result"), new TypeToken<ArrayList<Show>>() {}.getType()));
                            } else if ("4000".equals(code)) {
                                view.showContent();
                            } else if ("404".equals(code)) {
                                view.refreshAccessToken();
                            }
                        } catch (Exception e) {
                            // Bad JSON is only logged.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
