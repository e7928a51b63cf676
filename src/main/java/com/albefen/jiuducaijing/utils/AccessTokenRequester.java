/*
 * Fetches a new access token with an OkHttpUtils GET. On code "200" it parses result into Tokens,
 * stores the token and type in AppApplication's static fields and saves them in the local
 * database. Any other code shows the server's msg, and the stored token is left as it was.
 */
package com.albefen.jiuducaijing.Utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.Tokens;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Asks the older server for a fresh access token after a reply said the old one is gone (404),
 * keeps it in AppApplication and the local session database, and closes the screen's waiting
 * dialog.
 */
public class AccessTokenRequester {

    public void request(final Activity activity, String url, final LoadingDialog loadingDialog) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport error only closes the dialog; the user is not told anything.
                if (loadingDialog != null) loadingDialog.release();
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is released before parsing, so it closes whatever the reply holds.
                if (loadingDialog != null) loadingDialog.release();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without "code" or with a malformed result throws, and nothing is
                    // stored.
                    if ("200".equals(jsonObject.getString("code"))) {
                        Tokens tokens = new Gson().fromJson(jsonObject.getString("result"), Tokens.class);
                        AppApplication.cachedName = tokens.getToken();
                        AppApplication.cachedValue = tokens.getType();
                        AppApplication.getLocalDbHelper().saveTokens(tokens);
                    } else {
                        ToastUtils.show(activity, jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
