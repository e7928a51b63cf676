package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Banner pages of the V1 news page: ready-made views, one a banner. */
public class MyPagerAdapetrss extends MyPagerAdapetrs {

    public void setViews(List<View> views, List<?> banners, Context context) {
        setViews(views, context);
    }
}
