/*
 * Starts nextPage from the given activity, passing "url" and "title" as string extras in one
 * Bundle. It is an instance method, so callers need a PageNavigator object.
 */
package com.albefen.jiuducaijing.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PageNavigator {

    //普通跳转
    public void startPage(String url,Activity activity, Class nextPage, String title) {
        Intent intent = new Intent(activity, nextPage);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title",title);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
