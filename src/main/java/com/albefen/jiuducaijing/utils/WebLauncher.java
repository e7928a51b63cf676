package com.albefen.jiuducaijing.Utils;

import android.content.Context;
import android.content.Intent;

/** Opens a web screen of the older version (IssueActivity, FinanceCircleActivity, ...) on a page, with its title. */
public class WebLauncher {

    public void open(String url, Context context, Class<?> screen, String title) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
