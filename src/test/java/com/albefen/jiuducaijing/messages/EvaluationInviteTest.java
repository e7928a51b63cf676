package com.albefen.jiuducaijing.messages;

import static com.albefen.jiuducaijing.messages.PrivateChatTest.base64;
import static com.albefen.jiuducaijing.messages.PrivateChatTest.connectAs;
import static com.albefen.jiuducaijing.messages.PrivateChatTest.frame;
import static com.albefen.jiuducaijing.messages.PrivateChatTest.openChat;
import static com.albefen.jiuducaijing.messages.PrivateChatTest.socketOf;
import static com.albefen.jiuducaijing.testing.TestApp.texts;
import static com.albefen.jiuducaijing.testing.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.chat.HYPrivateChatActivity;
import com.albefen.jiuducaijing.testing.TestApp;
import com.albefen.jiuducaijing.widget.XLHRatingBar;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.WebSocket;
import standin.StandInServer;

/** The teacher's evaluation invite, answered by the student in the chat. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationInviteTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    /** The invite reaches the student's chat as the evaluation form; the rating goes to evaluate/add and the invite reads as answered. */
    @Test
    public void theStudentRatesTheTeacherOnTheInvite() throws Exception {
        connectAs("1001");
        HYPrivateChatActivity chat = openChat("2001", "王老师", "0");
        // The teacher's socket is opened only after the history is on screen, so the invite cannot
        // arrive before the chat exists.
        waitFor("the history", () -> texts(chat).contains("欢迎咨询，有问题随时留言"));

        WebSocket teacher = socketOf("2001", "tok-2001");
        // The receiver id travels base64-encoded inside the frame; this frame is the invite that
        // the next wait expects to render as the evaluation form.
        teacher.send(frame("{\"type\":\"p2pchatsend\",\"jieshouuserid\":\"" + base64("1001") + "\",\"sendtype\":\"2\",\"app\":\"2\"}"));
        waitFor("the evaluation form", () -> texts(chat).contains("评价详情") && texts(chat).contains("回复及时"));
        ((XLHRatingBar) chat.findViewById(R.id.rtb_eval_major)).setRating(4);
        ((XLHRatingBar) chat.findViewById(R.id.rtb_eval_attitude)).setRating(5);
        ((ViewGroup) chat.findViewById(R.id.afl_eval_list)).getChildAt(1).performClick();
        chat.findViewById(R.id.tv_eval_click).performClick();
        // Sending goes through the network, so the test waits for exactly one kept evaluation
        // rather than asserting straight away.
        waitFor("the evaluation", () -> StandInServer.get().list("chatEvaluations").size() == 1);
        JsonObject evaluation = StandInServer.get().list("chatEvaluations").get(0).getAsJsonObject();
        assertEquals("回复及时", evaluation.get("evaluateinfo").getAsString());
        // The star value is kept as the string "4", the same number passed to setRating above.
        assertEquals("4", evaluation.get("majorstar").getAsString());
        waitFor("the answered invite", () -> texts(chat).contains("已评价"));
        // Code 1000 is the WebSocket normal-closure code, so the test's socket does not stay open
        // after the test.
        teacher.close(1000, "");
    }
}
