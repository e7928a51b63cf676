/*
 * Checks the older course list. The discover tab's school entry starts CourseListActivity, which
 * fetches Api/xuetang/getHomeInfo over TLS and shows a course row with its lecturer and price. A
 * tap on the VIP item opens HYVipDetailsActivity with the course and room ids as extras. A second
 * test empties the server's courses list and expects the no-data picture instead of the grid.
 */
package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albefen.jiuducaijing.Activity.MainActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.FindModule.Second.SchoolModule.view.CourseListActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.testing.TestApp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** The older school: the discover hub's 炒股学校 opens the course list, a VIP course its details. */
@RunWith(RobolectricTestRunner.class)
public class OldCourseListTest {
    @Before
    public void setUp() {
        // The return value is unused here; the empty-list test edits the server's data through
        // StandInServer.get().
        TestApp.server();
        AppApplication.cachedName = "tok-1001";
        AppApplication.cachedValue = "2";
    }

    @Test
    public void theSchoolListsTheCoursesAndOpensAVipCourse() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.layout_discovery).performClick();
        main.get().findViewById(R.id.descovery_school).performClick();
        // The shadow only records the intent; the test builds the next screen from it itself, so
        // its extras reach that screen as the app set them.
        Intent school = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(), school.getComponent().getClassName());

        ActivityController<CourseListActivity> courses = Robolectric.buildActivity(CourseListActivity.class, school).setup();
        CourseListActivity screen = courses.get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.dragGridView);
        // A non-null adapter is taken as the sign that the courses have loaded.
        TestApp.waitFor("the courses", () -> list.getAdapter() != null);
        assertNotNull("the courses over TLS", TestApp.waitForCall("Api/xuetang/getHomeInfo").request.getTlsVersion());
        // Without a measure and a 1080 by 1920 layout the RecyclerView binds no rows, and texts
        // would not find the course row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> row = TestApp.texts(screen);
        assertTrue(row.toString(), row.contains("三十天炒股训练营") && row.contains("主讲：王老师") && row.contains("50钻"));
        // Adapter position 1, not 0, is the row expected to open the VIP details with course 601
        // in room 301.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HYVipDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("601", next.getStringExtra("courseId"));
        assertEquals("301", next.getStringExtra("roomid"));
        // Both screens are taken through their last lifecycle steps, course list first, so neither
        // outlives the test.
        courses.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void anEmptySchoolShowsTheNoDataPicture() {
        // With two courses, index 1 is removed before index 0; removing 0 first would shift the
        // second course down to 0 and leave index 1 out of range.
        StandInServer.get().list("courses").remove(1);
        StandInServer.get().list("courses").remove(0);
        ActivityController<CourseListActivity> courses = Robolectric.buildActivity(CourseListActivity.class).setup();
        CourseListActivity screen = courses.get();
        // Both must hold: the no-data picture is visible and the grid itself is gone.
        TestApp.waitFor("the empty list", () -> screen.findViewById(R.id.zwgz_attention).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.dragGridView).getVisibility() == View.GONE);
        courses.pause().stop().destroy();
    }
}
