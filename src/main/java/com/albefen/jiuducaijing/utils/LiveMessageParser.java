/*
 * Turns raw text frames from the live-room socket into chat lines and named events. parseMessage
 * strips a two-character prefix, takes the string at index 1 of the remaining JSON array as a JSON
 * object, and branches on its type field. Chat-like messages become QuizItem objects for the one
 * static LiveMessageListener registered through setListener, either directly or through
 * dispatchChatMessage and handleGiftMessage. Everything else goes to the EventListener passed with
 * each call, as an event name plus an untyped payload. A caller-owned ParseState lets the history
 * in an initMsg frame be shown once, and the static login fields keep the last weblogin identity
 * between calls.
 */
package com.albefen.jiuducaijing.utils;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.AllGrabRedLive;
import com.albefen.jiuducaijing.bean.GraBredPack;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.AddressBean2;
import com.albefen.jiuducaijing.event.bean.ProfileBean;
import com.albefen.jiuducaijing.live.widget.QuizItem;

import java.lang.reflect.Type;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * socket通信-消息解析简单化工具类
 */
public class LiveMessageParser {

    /**
     * Identity from the last weblogin reply, kept across calls. A guest gets a generated nickname
     * and empty grade and VIP values, and teLevel falls back to "0" when te_level is missing.
     * Locals named nickname inside parseMessage hide this field.
     */
    private static String nickname, gradeId, teLevel, vipFlag;
    /**
     * Single process-wide receiver for chat and gift lines. Inside parseMessage the parameter of
     * the same name hides it, so that method reaches this one as LiveMessageParser.listener.
     */
    private static LiveMessageListener listener;

    /**
     * 创建监听类
     * 在此更新消息
     */
    public interface LiveMessageListener {
        /**
         * Receives each chat line built from room history, live chat, reviewed messages and follow
         * notices.
         */
        void onChatMessage(QuizItem quizItem);

        /**
         * Called from handleGiftMessage for gift ids 101 to 112, with the sender bean, the chat
         * line, a drawable resource id and the gift's display name.
         */
        void onGiftReceived(ProfileBean senderBean, QuizItem item, int drawableId, String giftName);
        void onIdReceived(Long timestamp);
    }

    /**
     * Flag held by the caller across parseMessage calls, so that the history list in an initMsg
     * frame is shown only once.
     */
    public static class ParseState {
        /**
         * True until one initMsg frame has been fully walked; parseMessage then sets it false and
         * ignores later initMsg frames. Set it back to true to accept history again.
         */
        public boolean initPending;

        public ParseState(boolean initPending) {
            this.initPending = initPending;
        }
    }

    /**
     *
     * @param messageResponse text message
     * @param listener event listener
     * @param state parse state
     * @param mLoginUid login uid
     */
    public static void parseMessage(String messageResponse, EventListener listener, ParseState state, String mLoginUid) {
        // Frames shorter than three characters are dropped before substring(0, 1) and substring(2)
        // run on them.
        if (messageResponse.length() < 3)
            return;
        // 首字符为0的消息忽略
        if (messageResponse.substring(0, 1).equals("0"))
            return;
        // 不含42的消息忽略
        if (messageResponse.indexOf("42") == -1)
            return;
        // Example: the frame 42["msg","{\"type\":\"heart\"}"] loses its first two characters, and
        // element 1 of the array is the text {"type":"heart"}, which is parsed again as an object.
        // The "42" check above matches anywhere in the frame, but the two characters removed are
        // always the first two.
        try {
            // 去除开头两位; the rest is a JSON array whose second element, a string, is the message
            String realjson = new JSONArray(messageResponse.substring(2, messageResponse.length())).getString(1);
            //先解析需要的type
            JSONObject json = new JSONObject(realjson);
            String json_type = json.getString("type");
            LogUtils.logInfo("msgs", json + "");
            String code;
            String msg = "";
            if ("initMsg".equals(json_type)) {//进入房间初始化消息
                // History is processed only while the caller's flag is set; later initMsg frames
                // leave the chat untouched.
                if (state.initPending) {
                    String msglist = json.getString("msglist");
                    JSONArray jsonArray = new JSONArray(msglist);
                    String messageNo = "";

                    // The list is walked from its last entry to its first, so lines reach
                    // onChatMessage in reverse array order.
                    for (int i = jsonArray.length() - 1; i >= 0; i--) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String majiaStatus = object.getString("majia");
                        String content = object.getString("msgcontent");//内容
                        int gradeid = object.getInt("gradeid");//等级
                        String nickname = object.getString("nickname");//昵称
                        int tonickname_userid = object.getInt("touserid");//被触发者id
                        String tonickname = object.getString("tonickname");//触发者昵称
                        String vipStatus = object.getString("is_vip");
                        LogUtils.logInfo("vipID", vipStatus);
                        // Emoji tags of the form [em_N] or [em_NN] are removed. For example,
                        // "[em_12] hi " becomes "hi", and a message made only of tags becomes
                        // empty and is skipped below.
                        String str = content.replaceAll("\\[em_[0-9]{1,2}\\]", "").trim();
                        String isTeacher = object.getString("is_teacher");
                        String msgid = object.getString("wcmid");
                        String tintStatus = "0";
                        // te_level is optional: getString throws JSONException when the key is
                        // missing, and the level then stays "0".
                        try {
                             tintStatus = object.getString("te_level");
                        } catch (Exception e) {
                        }
                        QuizItem quizItem = null;
                        // messageNo holds the previous entry's wcmid, so an entry whose id equals
                        // the one just before it in this walk is skipped. Duplicates that are not
                        // next to each other still pass.
                        if (!messageNo.equals(msgid)) {
                            if (!("").equals(str) && str != null) {
                                // majia values "1", "2" and "3" replace the sender's grade with
                                // the fixed strings "190", "200" and "210". Any other value keeps
                                // gradeid and looks at is_teacher instead.
                                switch (majiaStatus) {
                                    case "1":
                                        // touserid -1 gives a null recipient, meaning visible to
                                        // all. -3 and -4 build no item, and any other id passes
                                        // tonickname as the private-chat target.
                                        if (tonickname_userid == -1) {//全体可见
                                            quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, "190", null, vipStatus, msgid, tintStatus);
                                        } else if (tonickname_userid == -1 || tonickname_userid == -3 || tonickname_userid == -4) {
                                        } else {//显示私聊
                                            quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, "190", tonickname, vipStatus, msgid, tintStatus);
                                        }
                                        break;
                                    case "2":
                                        if (tonickname_userid == -1) {//全体可见
                                            quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, "200", null, vipStatus, msgid, tintStatus);
                                        } else if (tonickname_userid == -1 || tonickname_userid == -3 || tonickname_userid == -4) {
                                        } else {//显示私聊
                                            quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, "200", tonickname, vipStatus, msgid, tintStatus);
                                        }
                                        break;
                                    case "3":
                                        if (tonickname_userid == -1) {//全体可见
                                            quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, "210", null, vipStatus, msgid, tintStatus);
                                        } else if (tonickname_userid == -1 || tonickname_userid == -3 || tonickname_userid == -4) {
                                        } else {//显示私聊
                                            quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, "210", tonickname, vipStatus, msgid, tintStatus);
                                        }
                                        break;
                                    default:
                                        // is_teacher "1" or "2" picks the QuizItem constructor
                                        // with an extra role argument before msgid; any other
                                        // value uses the shorter one.
                                        if (isTeacher.equals("1")) {//老师
                                            if (tonickname_userid == -1) {//全体可见
                                                quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, gradeid + "", null, vipStatus, "1", msgid, tintStatus);
                                            } else if (tonickname_userid == -1 || tonickname_userid == -3 || tonickname_userid == -4) {
                                            } else {//显示私聊
                                                quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, gradeid + "", tonickname, vipStatus, "1", msgid, tintStatus);
                                            }
                                        } else if (isTeacher.equals("2")) {
                                            if (tonickname_userid == -1) {//全体可见
                                                quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, gradeid + "", null, vipStatus, "2", msgid, tintStatus);

                                            } else if (tonickname_userid == -1 || tonickname_userid == -3 || tonickname_userid == -4) {
                                            } else {//显示私聊
                                                quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, gradeid + "", tonickname, vipStatus, "2", msgid, tintStatus);
                                            }
                                        } else {
                                            if (tonickname_userid == -1) {//全体可见
                                                quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, gradeid + "", null, vipStatus, msgid, tintStatus);
                                            } else if (tonickname_userid == -1 || tonickname_userid == -3 || tonickname_userid == -4) {
                                            } else {//显示私聊
                                                quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, gradeid + "", tonickname, vipStatus, msgid, tintStatus);
                                            }
                                        }
                                }
                                // The static listener is named in full here because the parameter
                                // called listener hides it.
                                if (LiveMessageParser.listener != null) {
                                    LiveMessageParser.listener.onChatMessage(quizItem);//更新消息显示
                                }
                            }

                        } else {
                            msgid = messageNo;
                        }
                        // Remember this id for comparison with the next, earlier entry in the
                        // walk.
                        messageNo = msgid;
                    }
                    // Set only after the whole list is walked; an exception part way through
                    // leaves the flag true.
                    state.initPending = false;//只做一次
                }


            } else if ("inblack".equals(json_type)) {//黑名单
                // Blacklist and kick-out carry no payload; the event name alone tells the receiver
                // what happened.
                listener.onEvent("INBLACK", null);
            } else if ("roomKickOut".equals(json_type)) {//被踢出房间
                listener.onEvent("ROOMKICKOUT", null);
            } else if ("shenhe".equals(json_type)) {//审核消息
                // A reviewed message has the same fields as a live chat line and is shown the same
                // way.
                dispatchChatMessage(json);

            } else if ("weblogin".equals(json_type)) {//web登录返回的结果
                // person is read first, so a reply without it throws and neither event is sent.
                int person = json.getInt("person");
                String code1 = json.getString("code");
                // Code "0" marks a guest. The nickname becomes "9d_" followed by seven random
                // characters, ten characters in all, and grade and VIP are emptied.
                if ("0".equals(code1)) {//游客登录
                    nickname = "9d_" + randomString(7);
                    gradeId = "";
                    vipFlag = "";
                } else {//注册用户登录
                    nickname = json.getString("nickname");
                    gradeId = json.getString("gradeid");
                    vipFlag = json.getString("is_vip");

                }
                // te_level may be absent; teLevel then falls back to "0", the same default used
                // for chat lines.
                try {
                    teLevel = json.getString("te_level");
                } catch (Exception e) {
                    teLevel = "0";
                }

                // The login fields travel in AddressBean2 under these setters: email holds the
                // grade, phone the nickname, zip the VIP flag and address the te_level value.
                // Receivers of LOGIN must read the same getters.
                AddressBean2 addressBean = new AddressBean2();
                addressBean.setEmail(gradeId);
                addressBean.setPhone(nickname);
                addressBean.setZip(vipFlag);
                addressBean.setAddress(teLevel);
                // Here LOGIN is sent before LOGIN_PERSON, the reverse of the login code 11 branch.
                // person is boxed to an Integer as the event parameter.
                listener.onEvent("LOGIN", addressBean);
                listener.onEvent("LOGIN_PERSON", person);

            } else if ("zhuboout".equals(json_type)) {//主播退出ZHUBOOUT
                listener.onEvent("ZHUBOOUT", null);

            } else if ("userout".equals(json_type)) {//用户退出房间
                // A user leaving only updates the head count, reusing the LOGIN_PERSON event.
                int person = json.getInt("person");
                listener.onEvent("LOGIN_PERSON", person);
            } else if ("heart".equals(json_type)) {//心跳消息
                listener.onEvent("HEART", null);
            }else if ("ping".equals(json_type)) {//ping消息

            } else if ("shareReg".equals(json_type)) {//直播间分享返回数据
                // The room id value is not kept, but reading it makes a frame without roomid fail
                // with JSONException, so no event is sent.
                json.getString("roomid");
                String nickname = json.getString("nickname");
                String money = json.getString("money");

                // LIVE_SHARE reuses AddressBean2: city holds the money amount and phone holds the
                // sharer's nickname.
                AddressBean2 addressBean = new AddressBean2();
                addressBean.setCity(money);
                addressBean.setPhone(nickname);
                listener.onEvent("LIVE_SHARE", addressBean);

            } else if ("login".equals(json_type)) {//登录消息
                code = json.getString("code");
                // getString throws instead of returning null for a missing key, so a frame without
                // code ends in the outer catch.
                if (code != null) {
                    switch (code) {
                        // Code 11 carries the joining user's profile. te_level is read into
                        // tonickname_userid, which here holds the level rather than a user id, and
                        // it defaults to "0".
                        case "11":
                            int person = json.getInt("person");
                            String nickname = json.getString("nickname");
                            String gradeid = json.getString("gradeid");
                            String is_vip = json.getString("is_vip");
                            String tonickname_userid = "0";
                            try {
                                tonickname_userid = json.getString("te_level");
                            } catch (Exception e) {
                            }
                            LogUtils.logInfo("video_id", is_vip);

                            AddressBean2 addressBean = new AddressBean2();
                            addressBean.setEmail(gradeid);
                            addressBean.setPhone(nickname);
                            addressBean.setZip(is_vip);
                            addressBean.setAddress(tonickname_userid);

                            listener.onEvent("LOGIN_PERSON", person);
                            listener.onEvent("LOGIN", addressBean);
                            break;

                        case "7777":
                            listener.onEvent("INBLACK", null);
                            LogUtils.logInfo("video_id", "video_id");

                            break;

                        case "1":
                            msg = json.getString("msg");
                            if (msg != null) {
                                // Matching is exact, including the trailing space in each server
                                // text; any other code 1 message is ignored.
                                if ("accesstoken not exist or is empty ".equals(msg)) {
                                    listener.onEvent("MSG", "登录过期");
                                } else if ("ip not exist or is empty ".equals(msg)) {
                                    listener.onEvent("MSG", "找不到ip");
                                }
                            }
                            break;

                        case "0":
                            // Code 0 reuses the person variable declared in the code 11 case,
                            // which shares this switch's scope.
                            person = json.getInt("person");
                            listener.onEvent("LOGIN_PERSON", person);
                            break;
                    }
                }

            } else if ("chat".equals(json_type)) {//聊天广播消息
                code = json.getString("code");
                if (code != null) {
                    // Code 55 sends PROMPT with no payload, 11 shows the line, and 134 reports a
                    // sensitive-word rejection; other codes are ignored.
                    if ("55".equals(code)) {
                        listener.onEvent("PROMPT", null);

                    } else if ("11".equals(code)) {
                        dispatchChatMessage(json);
                    } else if (code.equals("134")) {
                        listener.onEvent("MSG", "发送失败，包含敏感词汇!");
                    }
                }

            } else if ("gifts".equals(json_type) || "award".equals(json_type)) {//礼物
                // Gift and award frames share the same handling and pass the login uid on for the
                // balance check.
                handleGiftMessage(listener, mLoginUid, json);
            } else if ("concern".equals(json_type)) {//关注
                code = json.getString("code");
                if ("11".equals(code)) {
                    String nickName = json.getString("nickname");
                    String gradeid = json.getString("gradeid");
                    String tonickname_userid = "0";
                    try {
                        tonickname_userid = json.getString("te_level");
                    } catch (Exception e) {
                    }
                    if (nickName != null && gradeid != null) {
                        // The follow notice is shown as a chat line with fixed text, the literal
                        // "isGifts" in the recipient slot, and an empty VIP value and message id.
                        QuizItem quizItem = new QuizItem(System.currentTimeMillis(), "关注了该房间", 0, 0, nickName, gradeid, "isGifts", "", "", tonickname_userid);
                        if (LiveMessageParser.listener != null) {
                            LiveMessageParser.listener.onChatMessage(quizItem);//更新消息显示
                        }
                    }
                }
            } else if ("guess".equals(json_type)) {//直播间猜答
                LogUtils.logVerbose("newQuiz", "收到新的竞猜信息");
                listener.onEvent("NEW_BET", null);
            } else if ("sendredpack".equals(json_type)) {
                code = json.getString("code");

                // Code 1 with flag "1" maps the whole frame onto AllGrabRedLive through Gson; any
                // other flag sends RED_ENVELOPE with no payload. Code -8 reports a low balance,
                // and other codes are ignored.
                switch (code) {
                    case "1":

                        if (json.getString("flag").equals("1")) {
                            AllGrabRedLive allGrabRedLive = new Gson().fromJson(json.toString(),new TypeToken<AllGrabRedLive>(){}.getType());
                            listener.onEvent("FULL_SITE_RED_ENVELOPE",allGrabRedLive);
                        }else {
                            listener.onEvent("RED_ENVELOPE", null);
                        }
                        break;
                    case "-8"://	红包余额不足
                        listener.onEvent("INSUFFICIENT_BALANCE", null);
                        break;
                }
            } else if ("grabredpack".equals(json_type)) {
                code = json.getString("code");
                Gson gson = new Gson();

                Type type = new TypeToken<GraBredPack>() {
                }.getType();
                // The packet is parsed for every code before the switch, so codes other than 1, -4
                // and -5 still parse but send nothing.
                GraBredPack packet = gson.fromJson(json.toString(), type);
                Message message2 = new Message();
                message2.obj = packet;
                switch (code) {
                    case "1":
                        //抢到红包
                        listener.onEvent("OPEN_RED_ENVELOPE", packet);
                        break;
                    case "-4":
                        //红包已经抢完
                        listener.onEvent("RED_ENVELOPE_FINISH", packet);
                        break;
                    case "-5":
                        //您已拆过
                        listener.onEvent("MSG", "您已拆过该红包");
                        break;
                }
            } else if ("delMsg".equals(json_type)) {
                //删除消息
                String msgid = json.getString("msgid");
                String msgtype = json.getString("msgtype");
                // Only msgtype "1", deletion for everyone, sends MESSAGE_DELETE with the msgid
                // string; other types are dropped.
                if ("1".equals(msgtype)) {//全体删除
                    listener.onEvent("MESSAGE_DELETE", msgid);
                }
            }

        } catch (Exception e) {
            // Any JSON or runtime error stops this frame; events already sent for it are not
            // undone.
            e.printStackTrace();
        }
    }

    /**
     * Builds one chat line from a live or reviewed frame and hands it to the static listener. It
     * reads the keys content and msgid, where history entries use msgcontent and wcmid. A missing
     * required key throws JSONException to the caller; only te_level is optional.
     */
    private static void dispatchChatMessage(JSONObject json) throws JSONException {
        String majiaStatus = json.getString("majia");
        String content = json.getString("content");//内容
        int gradeid = json.getInt("gradeid");//等级
        String nickname = json.getString("nickname");//昵称
        int tonickname_userid = json.getInt("touserid");//被触发者id
        String tonickname = json.getString("tonickname");//触发者昵称
        String vipStatus = json.getString("is_vip");
        String str = content.replaceAll("\\[em_[0-9]{1,2}\\]", "").trim();
        String isTeacher = json.getString("is_teacher");
        String msgId = json.getString("msgid");
        String tintStatus = "0";
        try {
            tintStatus = json.getString("te_level");
        } catch (Exception e) {
        }
        QuizItem quizItem = null;
        // A line that is empty after emoji tags are removed is not shown at all.
        if (("").equals(str) || str == null) {
            return;
        }

        // Unlike the history branch, majia 1 to 3 here treat every touserid other than -1,
        // including -3 and -4, as a private message to tonickname.
        switch (majiaStatus) {
            case "1":
                if (tonickname_userid == -1) {//全体可见
                    quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, "190", null, vipStatus, msgId, tintStatus);
                } else {//显示私聊
                    quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, "190", tonickname, vipStatus, msgId, tintStatus);
                }
                break;
            case "2":
                if (tonickname_userid == -1) {//全体可见
                    quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, "200", null, vipStatus, msgId, tintStatus);
                } else {//显示私聊
                    quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, "200", tonickname, vipStatus, msgId, tintStatus);
                }
                break;
            case "3":
                if (tonickname_userid == -1) {//全体可见
                    quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, "210", null, vipStatus, msgId, tintStatus);
                } else {//显示私聊
                    quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, "210", tonickname, vipStatus, msgId, tintStatus);
                }
                break;
            default:
                // For other majia values the rules match the history branch: -1 is public, -3 and
                // -4 build no item, and other ids target tonickname.
                if (isTeacher.equals("1")) {//老师
                    if (tonickname_userid == -1) {//全体可见
                        quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, gradeid + "", null, vipStatus, "1", msgId, tintStatus);
                    } else if (tonickname_userid == -1 || tonickname_userid == -3 || tonickname_userid == -4) {
                    } else {//显示私聊
                        quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, gradeid + "", tonickname, vipStatus, "1", msgId, tintStatus);
                    }
                } else if (isTeacher.equals("2")) {
                    if (tonickname_userid == -1) {//全体可见
                        quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, gradeid + "", null, vipStatus, "2", msgId, tintStatus);
                    } else if (tonickname_userid == -1 || tonickname_userid == -3 || tonickname_userid == -4) {
                    } else {//显示私聊
                        quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, gradeid + "", tonickname, vipStatus, "2", msgId, tintStatus);
                    }
                } else {
                    if (tonickname_userid == -1) {//全体可见
                        quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, gradeid + "", null, vipStatus, msgId, tintStatus);
                    } else if (tonickname_userid == -1 || tonickname_userid == -3 || tonickname_userid == -4) {
                    } else {//显示私聊
                        quizItem = new QuizItem(System.currentTimeMillis(), str.trim(), 0, 0, nickname, gradeid + "", tonickname, vipStatus, msgId, tintStatus);
                    }
                }
        }
        if (listener != null) {
            listener.onChatMessage(quizItem);//更新消息显示
        }
    }

    /**
     * Handles gift and award frames. Code 3 reports an insufficient balance, code 11 builds a gift
     * line plus a balance update, and other codes do nothing. Events go to eventListener, while
     * the gift display goes to the static listener.
     */
    private static void handleGiftMessage(EventListener eventListener, String mLoginUid, JSONObject json) throws
            JSONException {
        String code = json.getString("code");
        if ("3".equals(code)) {
            eventListener.onEvent("MSG", "余额不足");
        } else if ("11".equals(code)) {
            String frmuserid = json.getString("frmuserid");//赠送者id
            String count = json.getString("count");
            String giftid = json.getString("giftid");
            String nickname2 = json.getString("headimg");//头像地址
            String nickname = json.getString("nickname");
            String gradeid = json.getString("gradeid");
            String vipStatus = json.getString("is_vip");
            String state = json.getString("status");
            String frmuserid_id = json.getString("frmuserid");
            String tonickname_userid = "0";
            try {
                tonickname_userid = json.getString("te_level");
            } catch (Exception e) {
            }
            LogUtils.logInfo("vipID", vipStatus);
            // When status is "1" and the sender is the user held by UserInfo, RxBus posts false
            // under code 1005 before the gift is shown.
            if ("1".equals(state)) {
                if (UserInfo.getPerson().getUserid().equals(frmuserid_id)) {
                    RxBus.getInstance().postWithCode(1005, false);
                }
            }
            // The bean's nickname setter gets the headimg value and its avatar setter gets the
            // nickname, so receivers of onGiftReceived must read them that way round. content
            // holds the count.
            ProfileBean senderBean = new ProfileBean();
            senderBean.setNickname(nickname2);
            senderBean.setAvatar(nickname);
            senderBean.setContent(count);
            senderBean.setGiftId(giftid);
            // Each gift id from 101 to 112 yields the text "赠送了" + count + "个" + a name; for
            // example, count 3 with id 101 gives "赠送了3个鲜花". Id 106 passes a drawable animation
            // resource where the others pass mipmap images, and unknown ids show nothing.
            switch (giftid) {
                case "101"://鲜花
                    QuizItem quizItem = new QuizItem(System.currentTimeMillis(), "赠送了" + count + "个鲜花", 0, 0, nickname, gradeid, "isGifts", vipStatus, "", tonickname_userid);
                    if (listener != null) {
                        listener.onGiftReceived(senderBean, quizItem, R.mipmap.xh, "鲜花");
                    }
                    break;
                case "102"://点赞
                    quizItem = new QuizItem(System.currentTimeMillis(), "赠送了" + count + "个点赞", 0, 0, nickname, gradeid, "isGifts", vipStatus, "", tonickname_userid);
                    if (listener != null) {
                        listener.onGiftReceived(senderBean, quizItem, R.mipmap.dz, "赞");
                    }
                    break;
                case "103"://香槟
                    quizItem = new QuizItem(System.currentTimeMillis(), "赠送了" + count + "个香槟", 0, 0, nickname, gradeid, "isGifts", vipStatus, "", tonickname_userid);
                    if (listener != null) {
                        listener.onGiftReceived(senderBean, quizItem, R.mipmap.xb, "香槟");
                    }
                    break;
                case "104"://金话筒
                    quizItem = new QuizItem(System.currentTimeMillis(), "赠送了" + count + "个话筒", 0, 0, nickname, gradeid, "isGifts", vipStatus, "", tonickname_userid);
                    if (listener != null) {
                        listener.onGiftReceived(senderBean, quizItem, R.mipmap.jht, "金话筒");
                    }
                    break;
                case  "105"://财气冲天
                    quizItem = new QuizItem(System.currentTimeMillis(), "赠送了" + count + "个财气冲天", 0, 0, nickname, gradeid, "isGifts", vipStatus, "", tonickname_userid);
                    if (listener != null) {
                        listener.onGiftReceived(senderBean, quizItem, R.mipmap.cqct, "财气冲天");
                    }
                    break;
                case "106"://法拉利
                    quizItem = new QuizItem(System.currentTimeMillis(), "赠送了" + count + "个法拉利", 0, 0, nickname, gradeid, "isGifts", vipStatus, "", tonickname_userid);
                    if (listener != null) {
                        listener.onGiftReceived(senderBean, quizItem, R.drawable.animation2, "法拉利");
                    }
                    break;
                case "107"://礼花
                    quizItem = new QuizItem(System.currentTimeMillis(), "赠送了" + count + "个礼花", 0, 0, nickname, gradeid, "isGifts", vipStatus, "", tonickname_userid);
                    if (listener != null) {
                        listener.onGiftReceived(senderBean, quizItem, R.mipmap.lh, "礼花");
                    }
                    break;
                case "108"://财神
                    quizItem = new QuizItem(System.currentTimeMillis(), "赠送了" + count + "个财神", 0, 0, nickname, gradeid, "isGifts", vipStatus, "", tonickname_userid);
                    if (listener != null) {
                        listener.onGiftReceived(senderBean, quizItem, R.mipmap.cs, "财神");
                    }
                    break;
                case "109"://掌声
                    quizItem = new QuizItem(System.currentTimeMillis(), "赠送了" + count + "个掌声", 0, 0, nickname, gradeid, "isGifts", vipStatus, "", tonickname_userid);
                    if (listener != null) {
                        listener.onGiftReceived(senderBean, quizItem, R.mipmap.zs, "掌声");
                    }
                    break;
                case "110"://游艇
                    quizItem = new QuizItem(System.currentTimeMillis(), "赠送了" + count + "个游艇", 0, 0, nickname, gradeid, "isGifts", vipStatus, "", tonickname_userid);
                    if (listener != null) {
                        listener.onGiftReceived(senderBean, quizItem, R.mipmap.yt, "游艇");
                    }
                    break;
                case "111"://茅台
                    quizItem = new QuizItem(System.currentTimeMillis(), "赠送了" + count + "个茅台", 0, 0, nickname, gradeid, "isGifts", vipStatus, "", tonickname_userid);
                    if (listener != null) {
                        listener.onGiftReceived(senderBean, quizItem, R.mipmap.mt, "茅台");
                    }
                    break;
                case "112"://神算子
                    quizItem = new QuizItem(System.currentTimeMillis(), "赠送了" + count + "个神算子", 0, 0, nickname, gradeid, "isGifts", vipStatus, "", tonickname_userid);
                    if (listener != null) {
                        listener.onGiftReceived(senderBean, quizItem, R.mipmap.ssz, "神算子");
                    }
                    break;

            }
            // Runs for every code 11 frame, whatever the gift id, and compares against the uid
            // passed by the caller rather than UserInfo. The ninemoney text is sent unchanged.
            if (frmuserid.equals(mLoginUid))//余额
                eventListener.onEvent("BALANCE", json.getString("ninemoney"));
        }
    }

    /**
     * @param length 要生成的字符串长度
     * @return 生成的随机字符串
     */
    public static String randomString(int length) {
        // Each position draws uniformly from 62 letters and digits using a new Random. Length 7
        // allows 62^7 strings, and a zero or negative length gives an empty string.
        Random randGen = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        String charset = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for (int i = 0; i < length; i++) {
            stringBuffer.append(charset.charAt(randGen.nextInt(charset.length())));
        }
        return stringBuffer.toString();
    }

    /**
     * 事件监听类
     */
    public interface EventListener {
        /**
         * Generic event sink. eventName selects the meaning, and param is null, an Integer head
         * count, a String, an AddressBean2, a GraBredPack or an AllGrabRedLive depending on the
         * event, so receivers cast by name.
         */
        void onEvent(String eventName, Object param);
    }

    /**
     * Replaces the single static listener used by all parse calls. Passing null stops chat and
     * gift lines from being delivered, since each use checks for null first.
     */
    public static void setListener(LiveMessageListener listener) {
        LiveMessageParser.listener = listener;
    }
}
