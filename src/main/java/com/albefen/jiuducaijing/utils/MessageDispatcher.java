/*
 * Parses one JSON socket frame, branches on its "type" and often its "code", and posts Message
 * objects with fixed what-codes to the given Handler. Text meant for the chat list goes through
 * line(), which strips emoji tags, drops lines left empty and posts a MessageItem; other results
 * go through send() or sendEmptyMessage. The only state kept between calls is currentUserId, set
 * by a login frame with code 99 and read by gift frames to decide whether to post the sender's
 * balance. Any exception, such as a missing key or a non-numeric gift id, is caught and printed,
 * and nothing further from that frame is posted.
 */
package com.albefen.jiuducaijing.Utils;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.albefen.jiuducaijing.Class.Headimg_name;
import com.albefen.jiuducaijing.Live.MessageItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Turns the older room's socket frames into the messages its chat (Chat_system's messageHandler)
 * handles: 60 people in the room, 62 a chat line, 1..12 a gift to show, 64 the sender's new
 * balance, 71 the anchor left, 82 barred, 79 signed out, 81 not enough money, red packets 909/1001/65/72/21/23.
 */
public class MessageDispatcher {
    /** Gift ids 101..112: the message that shows each, and its name in the chat line. */
    private static final int[] GIFT_WHAT = {1, 2, 3, 4, 5, 12, 7, 8, 9, 10, 11, 6};
    /**
     * Indexed in step with GIFT_WHAT by giftid minus 101: giftid 106 gives index 5, so what 12 and
     * the name 法拉利; giftid 112 gives index 11, so what 6.
     */
    private static final String[] GIFT_NAME = {"鲜花", "点赞", "香槟", "话筒", "财气冲天", "法拉利", "礼花", "财神", "掌声", "游艇",
            "茅台", "神算子"};
    /** The signed-in user's id, as the room tells it at login (code 99). */
    private static int currentUserId = -1;

    /**
     * isNotLogged only matters for chat code 55, and isChatListEnabled only for history replay on
     * initMsg.
     */
    public static void dispatch(String frame, Handler handler, boolean isNotLogged, boolean isChatListEnabled,
                                int userLevel, AlertDialog loadingDialog) {
        try {
            JSONObject reader = new JSONObject(frame);
            String type = reader.getString("type");
            String code = reader.optString("code");
            switch (type) {
                case "initMsg":
                    if (isChatListEnabled) {
                        JSONArray list = new JSONArray(reader.getString("msglist"));
                        // Walks msglist from its last entry to its first, so the handler receives
                        // the history in the reverse of the array's order.
                        for (int i = list.length() - 1; i >= 0; i--) {
                            JSONObject m = list.getJSONObject(i);
                            line(handler, m.getString("msgcontent"), m.getString("nickname"), m.getString("gradeid"), null);
                        }
                    }
                    break;
                case "shenhe":
                    line(handler, reader.getString("appcontent"), reader.getString("nickname"), reader.getString("gradeid"), null);
                    break;
                case "inblack":
                    handler.sendEmptyMessage(82);
                    break;
                case "weblogin":
                case "userout":
                    // Both frames carry the room's current count in "person", and both post it as
                    // 60.
                    send(handler, 60, reader.getInt("person"));
                    break;
                case "zhuboout":
                    handler.sendEmptyMessage(71);
                    break;
                case "heart":
                    handler.sendEmptyMessage(66);
                    break;
                case "login":
                    // Login codes 0 and 11 both post the room count; codes not listed here post
                    // nothing.
                    if ("0".equals(code) || "11".equals(code)) {
                        send(handler, 60, reader.getInt("person"));
                    } else if ("7777".equals(code)) {
                        handler.sendEmptyMessage(82);
                    } else if ("1".equals(code) && reader.optString("msg").startsWith("accesstoken")) {
                        handler.sendEmptyMessage(79);
                    } else if ("99".equals(code)) {
                        currentUserId = reader.getInt("userid");
                    }
                    break;
                case "chat":
                    // A logged-out user gets nothing for code 55, because 55 matches neither of
                    // the later branches.
                    if ("55".equals(code) && !isNotLogged) {
                        handler.sendEmptyMessage(110);
                    } else if ("11".equals(code)) {
                        line(handler, reader.getString("content"), reader.getString("nickname"), reader.getString("gradeid"), null);
                    } else if ("68".equals(code)) {
                        handler.sendEmptyMessage(68);
                    }
                    break;
                case "gifts":
                case "award":
                    if ("3".equals(code)) {
                        handler.sendEmptyMessage(81);
                    } else if ("11".equals(code)) {
                        // An id outside 101..112 leaves the switch before anything is posted; a
                        // non-numeric id throws and ends in the catch below.
                        int gift = Integer.parseInt(reader.getString("giftid")) - 101;
                        if (gift < 0 || gift >= GIFT_WHAT.length) {
                            break;
                        }
                        String count = reader.getString("count");
                        Headimg_name user = new Headimg_name();
                        user.setHeadimg(reader.optString("headimg"));
                        user.setName(reader.getString("nickname"));
                        user.setCount(count);
                        // Posts in a fixed order: the gift message first, then the chat line,
                        // then, for the signed-in user's own gift, the new balance.
                        send(handler, GIFT_WHAT[gift], user);
                        line(handler, "赠送了" + count + "个" + GIFT_NAME[gift], reader.getString("nickname"),
                                reader.getString("gradeid"), "isGifts");
                        if (reader.optInt("frmuserid", -2) == currentUserId) {
                            send(handler, 64, reader.getString("ninemoney"));
                        }
                    }
                    break;
                case "sendredpacket":
                    if ("5".equals(code)) {
                        handler.sendEmptyMessage(81);
                    } else if ("11".equals(code)) {
                        send(handler, 909, reader.getString("result"));
                    }
                    break;
                case "getredpacket":
                    if ("0".equals(code)) {
                        handler.sendEmptyMessage(80);
                    } else if ("7".equals(code)) {
                        handler.sendEmptyMessage(72);
                    } else if ("3".equals(code)) {
                        handler.sendEmptyMessage(21);
                    } else if ("11".equals(code)) {
                        String fhb = reader.getString("fhb");
                        // The literal text "[]" in fhb means there is no packet to show, and posts
                        // 65 instead of parsing it as an object.
                        if ("[]".equals(fhb)) {
                            handler.sendEmptyMessage(65);
                        } else {
                            JSONObject who = new JSONObject(fhb);
                            // The handler reads this list by position: money, red packet id, head
                            // image, nickname.
                            ArrayList<Object> result = new ArrayList<>();
                            result.add(reader.getString("money"));
                            result.add(reader.getString("redpacketid"));
                            result.add(who.getString("headimg"));
                            result.add(who.getString("ninckname"));
                            send(handler, 1001, result);
                        }
                    }
                    break;
                case "redpacketdetail": {
                    // Rows from fhbheadimg carry only "headimage"; rows from redinfo follow with
                    // "amoney", "nickname" and "headimage", so a reader can tell the two kinds
                    // apart by key.
                    ArrayList<HashMap<String, String>> rows = new ArrayList<>();
                    JSONArray heads = new JSONArray(reader.getString("fhbheadimg"));
                    for (int j = 0; j < heads.length(); j++) {
                        HashMap<String, String> row = new HashMap<>();
                        row.put("headimage", heads.getJSONObject(j).getString("headimage"));
                        rows.add(row);
                    }
                    JSONArray info = new JSONArray(reader.getString("redinfo"));
                    for (int i = 0; i < info.length(); i++) {
                        JSONObject o = info.getJSONObject(i);
                        HashMap<String, String> row = new HashMap<>();
                        row.put("amoney", o.getString("amoney"));
                        row.put("nickname", o.getString("nickname"));
                        row.put("headimage", o.getString("headimage"));
                        rows.add(row);
                    }
                    send(handler, 23, rows);
                    break;
                }
                case "concern":
                    if ("11".equals(code)) {
                        line(handler, "关注了该主播", reader.getString("nickname"), reader.getString("gradeid"), "isGifts");
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void line(Handler handler, String content, String nickname, String gradeId, String to) {
        // Removes tags of the form [em_N] with one or two digits, then trims: "[em_3] hi " becomes
        // "hi", while "[em_123]" is left in place.
        content = content.replaceAll("\\[em_[0-9]{1,2}\\]", "").trim();
        if (content.length() > 0) {
            // A line that was only emoji tags or spaces is dropped here, so it never reaches the
            // chat list; each posted line is stamped with the current time.
            send(handler, 62, new MessageItem(1, System.currentTimeMillis(), content, false, 0, 0, nickname, gradeId, to));
        }
    }

    /**
     * obtainMessage takes a Message from the handler's pool with what and obj already set.
     */
    private static void send(Handler handler, int what, Object obj) {
        Message msg = handler.obtainMessage(what, obj);
        handler.sendMessage(msg);
    }
}
