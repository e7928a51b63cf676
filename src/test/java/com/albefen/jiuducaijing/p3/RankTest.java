package com.albefen.jiuducaijing.p3;

import static com.albefen.jiuducaijing.testing.TestApp.texts;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.albefen.jiuducaijing.activity.rank.HYChoiceRankingActivity;
import com.albefen.jiuducaijing.activity.rank.HYRankingActivity;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;

/** J51, J52: a live room's rankings; master and fan rankings by day, week and month. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    @Test
    public void aRoomsDailyRankingIsOrderedByTotal() {
        HYRankingActivity a = Robolectric.buildActivity(HYRankingActivity.class, new Intent().putExtra("roomId", "301")).setup().get();
        waitFor("the day ranking", () -> texts(a).contains("微信用户") && texts(a).contains("小明"));
        StandInServer.Call first = server.calls().stream().filter(c -> c.path.equals("Api/TVersion/getRankList")
                && c.param("type").equals("1")).findFirst().get();
        assertEquals("301", first.param("roomId"));
        List<String> shown = texts(a);
        assertTrue(shown.indexOf("微信用户") < shown.indexOf("小明"));
    }

    @Test
    public void masterRankingSwitchesToTheWeek() {
        HYChoiceRankingActivity a = Robolectric.buildActivity(HYChoiceRankingActivity.class).setup().get();
        waitFor("the master ranking", () -> texts(a).contains("王老师") && texts(a).contains("98000"));
        RxBus.getInstance().postWithCode(6, false);
        waitFor("the week ranking", () -> texts(a).contains("450000"));
        assertTrue(server.calls().stream().anyMatch(c -> c.path.equals("Api/TVersion/getRankList") && c.param("type").equals("6")));
    }
}
