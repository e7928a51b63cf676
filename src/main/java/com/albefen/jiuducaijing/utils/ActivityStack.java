/*
 * Keeps one process-wide list of Activity instances that callers push in as they start. Other code
 * can then finish one activity class, finish all but one class, finish everything, or test whether
 * a class is present. Every method works on the same static synchronized list and matches
 * activities by exact runtime class.
 */
package com.albefen.jiuducaijing.utils;

import android.app.Activity;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 活动栈管理
 *
 */
public class ActivityStack {

    private static final String TAG = ActivityStack.class.getSimpleName();
    /**
     * Shared by all static methods. The synchronized wrapper guards single calls such as add, and
     * entries stay in push order.
     */
    private static List<Activity> activities = Collections
            .synchronizedList(new LinkedList<Activity>());

    /**
     * Returns the live shared list itself, not a copy.
     */
    public static List getActivities() {
        return activities;
    }

    /**
     * 添加活动到活动栈中
     *
     * @param activity 要添加的活动
     */
    public static void pushActivity(Activity activity) {
        activities.add(activity);

        Log.e(TAG, "Task Size = " + activities.size());
    }

    /**
     * 完成特定的一个Activity退出
     *
     * @param activityClass 特定的Activity
     */
    public static void finishActivity(Class<?> activityClass) {
        for (Activity activity : activities) {

            // Class.equals matches only the exact class, so a subclass instance is not finished.
            // Only the first match in push order is finished before returning.
            if (activity != null && activity.getClass().equals(activityClass)) {
                activity.finish();
                return;
            }
        }

        Log.e(TAG, "Task Size = " + activities.size());
    }

    /**
     * 完成除特定Activity类型之外的全部Activity退出
     *
     * @param activity 特定的Activity
     */
    public static void finishAllExcept(Activity activity) {
        for (Activity activity2 : activities) {

            // Compares classes, not instances, so every other instance of the excepted activity's
            // class is also kept.
            if (activity2 != null && !activity2.getClass().equals(activity.getClass())) {
                activity2.finish();
            }
        }

        Log.e(TAG, "Task Size = " + activities.size());
    }

    /**
     * 完成所有的Activity退出
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }

        Log.e(TAG, "Task Size = " + activities.size());
    }

    public static boolean hasActivity(Class cls) {
        for (Activity activity : activities) {
            if (activity != null && activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }
}
