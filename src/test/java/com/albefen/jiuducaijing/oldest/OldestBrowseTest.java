/*
 * Runs the oldest screens end to end against the test server. start stores a Tokens row and builds
 * MainActivity, whose fragments fetch rooms, follows, videos and news on their own threads, so
 * every check polls with TestApp.waitFor. settle runs before each test and waits until the
 * server's call count stops growing. start and settle are static and package-visible, so
 * OldestServerPathsTest reuses them. The socket tests point the screens at the server's room
 * socket through a system property and clear it in finally.
 */
package com.albefen.jiuducaijing.oldest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.albefen.jiuducaijing.Bean.Tokens;
import com.albefen.jiuducaijing.Class.Popular;
import com.albefen.jiuducaijing.Class.Video;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.testing.TestApp;
import com.albefen.jiuducaijing.widget.CustomViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The token passed to start selects the case: "v1-anon" is also registered on the server, tokens
 * starting "v1-user" are stored with type "2", and any other token is stored with type "1".
 */
@RunWith(RobolectricTestRunner.class)
public class OldestBrowseTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        settle(server);
    }

    /**
     * The oldest screens keep their token in statics and fetch on their own threads: let the
     * requests that an earlier test's screens still have under way (token renewals) end first.
     */
    static void settle(StandInServer server) {
        // seen starts at -1, so the first round always runs. The loop ends once a round of waiting
        // and a 200 ms sleep adds no calls, or after 25 rounds, which is about five seconds of
        // sleeping.
        int seen = -1;
        for (int i = 0; i < 25 && seen != server.calls().size(); i++) {
            seen = server.calls().size();
            // An always-true condition makes this a single pass of TestApp.waitFor rather than a
            // wait for any state.
            TestApp.waitFor("a quiet moment", () -> true);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of ending the loop early without notice.
                throw new AssertionError(e);
            }
        }
    }

    /** The main screen as the oldest start opens it, with the token its start stored. */
    private MainActivity start(String token) {
        return start(server, token);
    }

    static MainActivity start(StandInServer server, String token) {
        // Only the anonymous token is added to oldestTokens here. "v1-stale" relies on this: it is
        // never added, so the server does not know it.
        if (token.equals("v1-anon")) {
            com.google.gson.JsonObject given = new com.google.gson.JsonObject();
            given.addProperty("token", token);
            server.list("oldestTokens").add(given);
        }
        // The row goes into the token table before MainActivity is built. Every token is stored
        // with expires "7200".
        Tokens tokens = new Tokens();
        tokens.setToken(token);
        tokens.setType(token.startsWith("v1-user") ? "2" : "1");
        tokens.setExpires("7200");
        new My_SQLiteToken(RuntimeEnvironment.application).add(tokens);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the first attached fragment of the class and fails the test if none is attached, so
     * a tab whose fragment has not been added yet cannot be found.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Callers look the tab's fragment up right after this, so the click must have attached it by
     * then.
     */
    private static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        TestApp.waitFor("the tab", () -> true);
    }

    /**
     * Waits for exactly count items, not at least count, so a list still filling or already too
     * long keeps the wait going.
     */
    private static GridView filledGrid(android.view.View root, int id, int count) {
        GridView grid = (GridView) root.findViewById(id);
        TestApp.waitFor(count + " cells", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
        return grid;
    }

    // The home tab shows the recommended rooms; tapping one on air opens its room
    @Test
    public void homeShowsRecommendedRoomsAndOpensOne() {
        MainActivity main = start("v1-anon");
        com.albefen.jiuducaijing.FragmentView.ChoiceFragment choice = fragment(main, com.albefen.jiuducaijing.FragmentView.ChoiceFragment.class);
        // Four recommended rooms are expected. The first is titled 股市早知道, and its tap must start a
        // room screen with the extra roomid "101".
        GridView grid = filledGrid(choice.getView(), R.id.dragGridView, 4);
        assertEquals("股市早知道", ((Popular) grid.getAdapter().getItem(0)).getRoomtitle());
        grid.performItemClick(null, 0, 0);
        // peek only looks at the intent, so the next line can still take it.
        TestApp.waitFor("the room", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals("101", room.getStringExtra("roomid"));
    }

    // A stock-market page lists only the rooms of its category
    @Test
    public void stockMarketPageListsItsCategory() {
        MainActivity main = start("v1-anon");
        com.albefen.jiuducaijing.FragmentView.StockMarketFragment page = fragment(main, com.albefen.jiuducaijing.FragmentView.StockMarketFragment.class);
        GridView grid = filledGrid(page.getView(), R.id.dragGridView, 2);
        // Two rooms, and the second must have classifyid "1", the category of this page.
        assertEquals("1", ((Popular) grid.getAdapter().getItem(1)).getClassifyid());
    }

    // The follow tab shows the signed-in user's followed rooms
    @Test
    public void followTabShowsFollowedRooms() {
        // A user token is used so there is a signed-in user whose followed rooms are loaded, here
        // into attention_grid.
        MainActivity main = start("v1-user-10");
        tab(main, R.id.main_Live);
        com.albefen.jiuducaijing.FragmentView.LiveFragment live = fragment(main, com.albefen.jiuducaijing.FragmentView.LiveFragment.class);
        GridView grid = filledGrid(live.getView(), R.id.attention_grid, 2);
        assertEquals("203", ((Popular) grid.getAdapter().getItem(1)).getRoomid());
    }

    // The video school tab shows the categories' videos
    @Test
    public void videoSchoolShowsVideosOfACategory() {
        MainActivity main = start("v1-anon");
        tab(main, R.id.main_Attention);
        com.albefen.jiuducaijing.FragmentView.WonderfulVideoFragment videos = fragment(main, com.albefen.jiuducaijing.FragmentView.WonderfulVideoFragment.class);
        // getView() stays null until the fragment has made its view, so it is checked before the
        // texts are read.
        TestApp.waitFor("the videos", () -> videos.getView() != null && TestApp.texts(main).contains("K线入门"));
    }

    // The market tab's news page lists the posts
    @Test
    public void marketTabListsNews() {
        MainActivity main = start("v1-anon");
        tab(main, R.id.main_Mine);
        com.albefen.jiuducaijing.FragmentView.ConsultationFragment news = fragment(main, com.albefen.jiuducaijing.FragmentView.ConsultationFragment.class);
        // Waits for exactly two rows in the news ListView refresh_gold1.
        TestApp.waitFor("the news", () -> news.getView() != null && ((ListView) news.getView().findViewById(R.id.refresh_gold1)).getCount() == 2);
    }

    // A token the server no longer knows is replaced by a new one in TokenDB
    @Test
    public void unknownTokenIsRenewed() {
        // "v1-stale" is in the token table but unknown to the server, so the screen's first
        // requests with it fail and set off a renewal.
        MainActivity main = start("v1-stale");
        // Reads the newest token row, column 1 after moveToLast, and passes once the server lists
        // that token in oldestTokens.
        TestApp.waitFor("a new token", () -> {
            android.database.Cursor c = main.my_sqLiteToken.queryTheCursor();
            String token = c.moveToLast() ? c.getString(1) : null;
            c.close();
            return server.find("oldestTokens", "token", token) != null;
        });
        // each request the stale token failed renews it once (two calls each way, as the fetch):
        // the renewals still under way would store their token into the statics of the next test's
        // screen, so the test ends only when all of them have answered and the server is quiet
        java.util.function.BooleanSupplier allRenewed = () -> count("/v1-stale") == count("Api/User/accesstoken/");
        TestApp.waitFor("every renewal", allRenewed);
        // settle then waits for the calls to stop, and the check is repeated, since a late stale
        // request could have unbalanced the counts meanwhile.
        settle(server);
        assertTrue(allRenewed.getAsBoolean());
    }

    /**
     * Matches the fragment anywhere in a recorded path, so "/v1-stale" counts every call that
     * carries that token in its path.
     */
    private long count(String pathPart) {
        return server.calls().stream().filter(c -> c.path.contains(pathPart)).count();
    }

    // In edit mode a followed room is picked and unfollowed; the server drops it
    @Test
    public void followTabUnfollowsAPickedRoom() {
        MainActivity main = start("v1-user-10");
        tab(main, R.id.main_Live);
        com.albefen.jiuducaijing.FragmentView.LiveFragment live = fragment(main, com.albefen.jiuducaijing.FragmentView.LiveFragment.class);
        GridView grid = filledGrid(live.getView(), R.id.attention_grid, 2);
        // clear_text in the live_title bar puts the follow grid into edit mode. The checkbox is
        // clicked in a view the adapter makes for position 0, the room the server is expected to
        // drop.
        live.getView().findViewById(R.id.live_title).findViewById(R.id.clear_text).performClick();
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.checkBox1).performClick();
        live.getView().findViewById(R.id.del_button).performClick();
        // The unfollow request is awaited first, then the server's focus array for user 10 must
        // lose "101", which leaves one of its two followed rooms.
        TestApp.waitForCall("Api/Focus/unfocus/accesstoken");
        TestApp.waitFor("the room unfollowed", () -> !server.find("oldestUsers", "token", "v1-user-10").getAsJsonArray("focus").contains(new com.google.gson.JsonPrimitive("101")));
        assertEquals(1, server.find("oldestUsers", "token", "v1-user-10").getAsJsonArray("focus").size());
    }

    /** Up to the camera screen: the anchor opens "my live" in the side menu, names the show and goes on air. */
    private Intent goOnAir() {
        // The personal row is stored before start. Its nickname is what the anchor's chat line
        // shows later, and its room is 102, the room that goes on air.
        com.albefen.jiuducaijing.bean.Personal me = new com.albefen.jiuducaijing.bean.Personal();
        me.setNickname("李分析师");
        me.setRoomid("102");
        me.setGender("1");
        new com.albefen.jiuducaijing.MySQLite.My_SQLitePersonal(RuntimeEnvironment.application).add(me);
        MainActivity main = start("v1-user-11");
        main.findViewById(R.id.MyLive).performClick();
        TestApp.waitFor("the live title screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(com.albefen.jiuducaijing.Activity.LiveHeadline.class.getName(), next.getComponent().getClassName());
        // Camera permission is granted before the title screen is built, so going on air is not
        // held up by a permission request.
        shadowOf(RuntimeEnvironment.application).grantPermissions(android.Manifest.permission.CAMERA);
        com.albefen.jiuducaijing.Activity.LiveHeadline headline = Robolectric.buildActivity(com.albefen.jiuducaijing.Activity.LiveHeadline.class, next).setup().get();
        // This first tap comes before a title and a category are set, and room 102 must not have
        // status 1 afterwards. Only the second tap, after both are set, opens the camera screen.
        headline.findViewById(R.id.but_tm).performClick();
        assertTrue(server.find("oldestRooms", "roomid", "102").get("status").getAsInt() != 1);
        ((android.widget.EditText) headline.findViewById(R.id.title_live)).setText("午盘直播");
        headline.findViewById(R.id.stock).performClick();
        headline.findViewById(R.id.but_tm).performClick();
        TestApp.waitFor("the camera screen", () -> shadowOf(headline).peekNextStartedActivity() != null);
        return shadowOf(headline).getNextStartedActivity();
    }

    // On air, the anchor talks with a viewer in the room chat, then ends the show and sees its summary
    @Test
    public void anchorChatsOnAirAndEndsWithASummary() throws Exception {
        // The address is set before goOnAir builds the camera screen, so its room socket connects
        // to the server. finally clears the property and closes the viewer even when a wait fails.
        String address = pointSocketsAtTheStandIn();
        okhttp3.WebSocket viewer = null;
        try {
            org.robolectric.android.controller.ActivityController<com.albefen.jiuducaijing.PlugFlow.SWCameraStreamingActivity> controller =
                    Robolectric.buildActivity(com.albefen.jiuducaijing.PlugFlow.SWCameraStreamingActivity.class, goOnAir()).setup();
            com.albefen.jiuducaijing.PlugFlow.SWCameraStreamingActivity camera = controller.get();
            android.widget.TextView people = (android.widget.TextView) camera.findViewById(R.id.people);
            // people shows how many are in the room: 1 once the anchor has joined, and 2 after the
            // viewer logs in.
            TestApp.waitFor("the anchor in the room", () -> people.getText().toString().equals("1"));
            // NO_PROXY keeps the viewer's client off the proxy that the http.proxyPort setting
            // names, so it connects straight to the socket address.
            viewer = new okhttp3.OkHttpClient.Builder().proxy(java.net.Proxy.NO_PROXY).build()
                    .newWebSocket(new okhttp3.Request.Builder().url(address.replace("ws:", "http:")).build(), new okhttp3.WebSocketListener() {
                    });
            // The viewer logs in to room 102 with user 10's token before chatting. The anchor's
            // screen then shows the message under the nickname the server has for that user.
            viewer.send("{\"type\":\"login\",\"accesstoken\":\"v1-user-10\",\"roomid\":\"102\"}");
            viewer.send("{\"type\":\"chat\",\"content\":\"老师好\"}");
            TestApp.waitFor("the viewer's words", () -> said(camera).contains("老股民: 老师好"));
            assertEquals("2", people.getText().toString());
            ((android.widget.EditText) camera.findViewById(R.id.msg_ets)).setText("欢迎");
            camera.findViewById(R.id.send_btns).performClick();
            TestApp.waitFor("the anchor's words", () -> said(camera).contains("李分析师: 欢迎"));
            camera.findViewById(R.id.outLives).performClick();
            // The end button opens a dialog, and LIVEout2 in it confirms. The summary screen must
            // then start with person "1", and room 102 must have status 2 on the server.
            org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.LIVEout2).performClick();
            TestApp.waitFor("the summary", () -> shadowOf(camera).peekNextStartedActivity() != null);
            Intent summary = shadowOf(camera).getNextStartedActivity();
            assertEquals(com.albefen.jiuducaijing.Activity.LiveOut.class.getName(), summary.getComponent().getClassName());
            assertEquals("1", summary.getStringExtra("person"));
            assertEquals(2, server.find("oldestRooms", "roomid", "102").get("status").getAsInt());
            controller.pause().stop().destroy();
        } finally {
            System.clearProperty("jiuducaijing.ws");
            if (viewer != null) {
                // 1000 is the WebSocket code for a normal close.
                viewer.close(1000, null);
            }
        }
    }

    // The socket test screen connects to the room socket and logs the server's answer to its login
    @Test
    public void socketTestScreenLogsInAndLogsTheAnswer() throws Exception {
        // The returned address is not needed here, because the activity reads only the property.
        pointSocketsAtTheStandIn();
        try {
            org.robolectric.android.controller.ActivityController<com.albefen.jiuducaijing.Activity.WebSocketActivity> controller =
                    Robolectric.buildActivity(com.albefen.jiuducaijing.Activity.WebSocketActivity.class).setup();
            // its login names token "1", which this server never gave out
            TestApp.waitFor("the answer", () -> org.robolectric.shadows.ShadowLog.getLogsForTag("TAG_onMessage").stream()
                    .anyMatch(log -> log.msg.contains("\"type\":\"login\"") && log.msg.contains("\"code\":\"404\"")));
            controller.pause().stop().destroy();
            // The private client field is read by reflection after destroy and closed, so the
            // socket connection is ended before the next test.
            java.lang.reflect.Field client = com.albefen.jiuducaijing.Activity.WebSocketActivity.class.getDeclaredField("client");
            client.setAccessible(true);
            ((org.java_websocket.client.WebSocketClient) client.get(controller.get())).close();
        } finally {
            System.clearProperty("jiuducaijing.ws");
        }
    }

    /** The oldest screens' fixed socket address is taken from this setting: the stand-in's room socket. */
    private static String pointSocketsAtTheStandIn() {
        // The port comes from http.proxyPort, the server this test class talks to, and ROOM_SOCKET
        // is the path of its room socket.
        String address = "ws://127.0.0.1:" + System.getProperty("http.proxyPort") + "/" + standin.OldestAppEndpoints.ROOM_SOCKET;
        System.setProperty("jiuducaijing.ws", address);
        return address;
    }

    /**
     * Reads the chat through the camera screen's static message adapter and formats each item as
     * "nickname: message", the form the waits compare with.
     */
    private static java.util.List<String> said(com.albefen.jiuducaijing.PlugFlow.SWCameraStreamingActivity camera) {
        java.util.List<String> out = new java.util.ArrayList<>();
        android.widget.Adapter chat = com.albefen.jiuducaijing.PlugFlow.SWCameraStreamingActivity.getMessageAdapter();
        for (int i = 0; i < chat.getCount(); i++) {
            com.albefen.jiuducaijing.Live.MessageItem item = (com.albefen.jiuducaijing.Live.MessageItem) chat.getItem(i);
            out.add(item.getNickname() + ": " + item.getMessage());
        }
        return out;
    }

    // A user not certified as an anchor is sent to the certification screen instead
    @Test
    public void uncertifiedUserIsSentToCertification() {
        // Same tap as in goOnAir, but as user 10 with no personal row stored first. The next
        // screen must then be AutonymActivity rather than the title screen.
        MainActivity main = start("v1-user-10");
        main.findViewById(R.id.MyLive).performClick();
        TestApp.waitFor("the next screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(com.albefen.jiuducaijing.Activity.AutonymActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
