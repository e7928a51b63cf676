/*
 * Fetches one page of VIP courses for a category and reports it to a CourseView in one of two
 * modes that share a single request: a first load replaces the list or shows the empty state,
 * while a later load appends. The reply's rows are rewritten under new keys before Gson turns them
 * into Course objects.
 */
package com.albefen.jiuducaijing.FindModule.Second.VipCourseModule.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.Bean.Course;
import com.albefen.jiuducaijing.FindModule.Second.VipCourseModule.contract.CourseView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * VIP courses of one category (dictid, "0" all) from Api/xuetang/getHomeInfo, page by page; an
 * empty first page shows the empty view, an empty later page appends nothing.
 */
public class CoursePresenter2 {
    private final CourseView view;

    public CoursePresenter2(CourseView view) {
        this.view = view;
    }

    public void loadCourses(Context context, String dictid, int page) {
        load(dictid, page, true);
    }

    public void loadMoreCourses(Context context, String dictid, int page) {
        load(dictid, page, false);
    }

    /**
     * first decides how the outcome is shown: first loads end in showCourses or showEmpty, later
     * loads always end in appendCourses, with null standing for nothing new.
     */
    private void load(String dictid, int page, final boolean first) {
        view.onDataLoadStart();
        OkHttpUtils.get().url("http://api.finance-app.example/Api/xuetang/getHomeInfo?dictid=" + dictid + "&pageIndex=" + page
                + "&apptype=2&versionCode=2.2.4").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onDataLoadFailed();
                // A failed later page still calls appendCourses(null), the same call as for an
                // empty page, so every later load ends with an appendCourses call.
                if (!first) view.appendCourses(null);
            }

            @Override
            public void onResponse(String response, int id) {
                view.onDataLoadEnd();
                ArrayList<Course> list = new ArrayList<>();
                try {
                    JSONObject json = new JSONObject(response);
                    // A non-200 code or a missing course array leaves rows null, so the loop is
                    // skipped and the list stays empty rather than failing; for example code "500"
                    // on a first load ends in showEmpty.
                    JSONArray rows = "200".equals(json.getString("code")) ? json.getJSONObject("result").optJSONArray("course") : null;
                    JSONArray courses = new JSONArray();
                    for (int i = 0; rows != null && i < rows.length(); i++) {
                        JSONObject r = rows.getJSONObject(i);
                        // courseId, title and finaltime are copied as courseid, courseName and
                        // courseTime, while coverPic, price and buyNumber keep their names;
                        // optString turns missing fields into empty strings.
                        courses.put(new JSONObject().put("courseid", r.optString("courseId")).put("courseName", r.optString("title"))
                                .put("coverPic", r.optString("coverPic")).put("price", r.optString("price"))
                                .put("buyNumber", r.optString("buyNumber")).put("courseTime", r.optString("finaltime")));
                    }
                    list = new Gson().fromJson(courses.toString(), new TypeToken<ArrayList<Course>>() {}.getType());
                } catch (Exception e) {
                    // After a parse error list is still the empty list made above, so both
                    // onDataLoadEnd and onDataLoadFailed have fired before showEmpty or
                    // appendCourses(null) follows.
                    view.onDataLoadFailed();
                }
                if (!first) {
                    view.appendCourses(list.isEmpty() ? null : list);
                } else if (list.isEmpty()) {
                    view.showEmpty();
                } else {
                    view.showCourses(list);
                }
            }
        });
    }
}
