/*
 * A Robolectric test that builds the VIP course screen and waits until its text includes a known
 * course title. It then lays out the list, clicks the first row and checks the intent that the
 * click started.
 */
package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.albefen.jiuducaijing.FindModule.Second.VipCourseModule.view.CourseActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older 视频课程 page of "me": the VIP course list, a row opening that course's details. */
@RunWith(RobolectricTestRunner.class)
public class OldMyCoursesTest {
    @Before
    public void setUp() {
        // This runs before the activity is built, so the server already exists when the screen
        // asks for its list.
        TestApp.server();
    }

    @Test
    public void listsTheCoursesAndOpensOne() {
        CourseActivity courses = Robolectric.buildActivity(CourseActivity.class).setup().get();
        TestApp.waitFor("the course list", () -> TestApp.texts(courses).contains("三十天炒股训练营"));
        RecyclerView list = (RecyclerView) courses.findViewById(R.id.concernedGridView);
        // A RecyclerView adds its row views only during layout. Without this measure and the
        // layout at 1080 by 1920, getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // Robolectric records started intents instead of launching them. This takes the one the
        // row click produced, or null if no activity was started.
        Intent next = shadowOf(courses).getNextStartedActivity();
        assertEquals(HYVipDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("601", next.getStringExtra("courseId"));
    }
}
