/*
 * Fetches one page with a GET to the given URL, reads the code field of the JSON reply and calls
 * one of four abstract hooks. Each presenter fills in the hooks for its own screen.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.Bean.PeopleConcernedItem;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * One page of users from Api/TUser/getmyfans or getmyfocus: 200 the rows, 4000 none, 404 the
 * token is gone.
 */
abstract class PeopleLoader {

    abstract void onPeople(ArrayList<PeopleConcernedItem> people);

    abstract void onNone();

    abstract void onTokenGone();

    abstract void onFailure();

    void load(String url) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onFailure();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    // A reply without a code field throws and ends in onFailure.
                    String code = json.getString("code");
                    if ("200".equals(code)) {
                        // Gson reads the result into a typed list through a TypeToken, because a
                        // generic type is erased at run time.
                        onPeople(new Gson().<ArrayList<PeopleConcernedItem>>fromJson(json.getString("result"),
                                new TypeToken<ArrayList<PeopleConcernedItem>>() {}.getType()));
                    } else if ("404".equals(code)) {
                        onTokenGone();
                    } else {
                        // Any other code, 4000 among them, means no rows.
                        onNone();
                    }
                } catch (Exception e) {
                    onFailure();
                }
            }
        });
    }
}
