/*
 * Fragment base that calls the subclass hook onPageResume on every resume, then reports page
 * resume and pause to the analytics agent above KitKat, ignoring NoClassDefFoundError when the
 * analytics classes are absent.
 */
package com.albefen.jiuducaijing.base;

import android.os.Build;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseAnalyticsFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        onPageResume();
        //友盟页面统计
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onResume(getActivity());
            } catch (NoClassDefFoundError e) {}
        }
    }

    /**
     * 在onResume时回调
     */
    public abstract void onPageResume();

    /**
     * Empty default hook; nothing in this class calls it.
     */
    public void onPageVisible() {

    }


    @Override
    public void onPause() {
        super.onPause();
        //友盟页面统计
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onPause(getActivity());
            } catch (NoClassDefFoundError e) {}
        }
    }
}
