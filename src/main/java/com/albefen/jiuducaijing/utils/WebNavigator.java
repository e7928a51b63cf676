/*
 * Opens a web page in HYWebActivity after appending the logged-in user's token to the URL; three
 * methods also append the device UUID and appadver=1. Every method does nothing when
 * UserInfo.getPerson() returns null. They differ in how the parameters are joined to the URL, in
 * the title extra and in the isShare flag.
 */
package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.albefen.jiuducaijing.activity.faqs.HYWebActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;

public class WebNavigator {

    public static void openShareWebPage(Context context, String url) {
        PersonalDB person = UserInfo.getPerson();
        if (person != null) {
            String token = person.getToken();//用于登录的token

            String formatUrl = "";

            // An empty or null URL opens nothing and shows no message.
            if (!TextUtils.isEmpty(url)) {
                // Without a '?' the values are added as path segments, for example base +
                // "/accesstoken/T/sPhoneSystemUuid/U/appadver/1". With a '?' they are added as
                // extra query pairs after '&'.
                if (!url.contains("?")) {
                    formatUrl = url + "/accesstoken/" + token + "/sPhoneSystemUuid/" + HYApplication.deviceUuid + "/appadver/1";
                } else {
                    formatUrl = url + "&accesstoken=" + token + "&sPhoneSystemUuid=" + HYApplication.deviceUuid + "&appadver=1";
                }

                Intent intent = new Intent(context, HYWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", formatUrl);
                bundle.putString("title", "详情");
                // isShare true is the only difference from openWebPage. The extras keys must match
                // what the receiving activity reads.
                bundle.putBoolean("isShare", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    public static void openWebPage(Context context, String url) {
        PersonalDB person = UserInfo.getPerson();
        if (person != null) {
            String token = person.getToken();//用于登录的token

            String formatUrl = "";

            if (!TextUtils.isEmpty(url)) {
                if (!url.contains("?")) {
                    formatUrl = url + "/accesstoken/" + token + "/sPhoneSystemUuid/" + HYApplication.deviceUuid + "/appadver/1";
                } else {
                    formatUrl = url + "&accesstoken=" + token + "&sPhoneSystemUuid=" + HYApplication.deviceUuid + "&appadver=1";
                }

                Intent intent = new Intent(context, HYWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", formatUrl);
                bundle.putString("title", "详情");
                bundle.putBoolean("isShare", false);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    public static void openWebPageWithParams(Context context, String url) {
        PersonalDB person = UserInfo.getPerson();
        if (person != null) {
            String token = person.getToken();//用于登录的token

            String formatUrl = "";

            if (!TextUtils.isEmpty(url)) {
                if (!url.contains("?")) {
                    // Unlike the other methods, a URL without '?' gets a query string that starts
                    // with '?' instead of path segments, for example base +
                    // "?accesstoken=T&sPhoneSystemUuid=U&appadver=1".
                    formatUrl = url + "?accesstoken=" + token + "&sPhoneSystemUuid=" + HYApplication.deviceUuid + "&appadver=1";
                } else {
                    formatUrl = url + "&accesstoken=" + token + "&sPhoneSystemUuid=" + HYApplication.deviceUuid + "&appadver=1";
                }

                Intent intent = new Intent(context, HYWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", formatUrl);
                bundle.putString("title", "详情");
                bundle.putBoolean("isShare", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    public static void openWebPageWithTitle(Context context, String url, String title) {
        PersonalDB person = UserInfo.getPerson();
        if (person != null) {
            String token = person.getToken();//用于登录的token

            // Only this method tells the user when the URL is empty, through a toast.
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showToast("获取专栏详情失败");
            } else {
                // Appends only the token, always after '&' whatever the URL contains, and passes
                // the caller's title through instead of a fixed one.
                url += "&accesstoken=" + token;
                Intent intent = new Intent(context, HYWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", title);
                bundle.putBoolean("isShare", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

}
