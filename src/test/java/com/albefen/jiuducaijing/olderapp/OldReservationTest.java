/*
 * A Robolectric test that starts as a guest and signs in on the older login screen, reached from
 * the me tab. It then opens the reservation list from the same tab and opens the second row's
 * course details. The helpers shared with the login and fans tests build the screens, and the
 * server confirms which token the details request used.
 */
package com.albefen.jiuducaijing.olderapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.albefen.jiuducaijing.Activity.LoginActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.ReservationModule.view.ReservationActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** A user signed in with the older login opens a reserved course from "me" -> 我的预约. */
@RunWith(RobolectricTestRunner.class)
public class OldReservationTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // The guest setup is shared with OldLoginTest and returns its server, so the test can
        // later read the details request's header.
        server = OldLoginTest.asGuest();
    }

    @Test
    public void reservedCourseOpensItsDetails() {
        LoginActivity login = OldFansTest.open(LoginActivity.class, OldFansTest.fromMeTab(R.id.my_fanse));
        ((EditText) login.findViewById(R.id.username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.login_commit).performClick();
        // The login screen finishing is the sign of a successful login, and the next screen opens
        // only after it.
        TestApp.waitFor("the login", login::isFinishing);

        ReservationActivity reservations = OldFansTest.open(ReservationActivity.class, OldFansTest.fromMeTab(R.id.ll_my_subscription));
        TestApp.waitFor("my reservations", () -> TestApp.texts(reservations).contains("三十天炒股训练营 周日 20:00 开课"));
        // Like any RecyclerView, the list creates its rows only during layout, so it is measured
        // and laid out before a row is clicked.
        RecyclerView list = (RecyclerView) reservations.findViewById(R.id.concernedGridView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The second row, index 1, is the reservation whose click must start HYVipDetailsActivity.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(reservations).getNextStartedActivity();
        HYVipDetailsActivity course = OldFansTest.open(HYVipDetailsActivity.class, next);
        TestApp.waitFor("the course", () -> TestApp.texts(course).contains("三十天炒股训练营"));
        // the course page asks as the user the older login signed in
        assertEquals("tok-1001", server.lastCall("Api/xuetang/getCourseDetail").header("accesstoken"));
    }
}
