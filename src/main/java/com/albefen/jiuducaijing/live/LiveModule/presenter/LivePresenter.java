/*
 * Handles the network and socket work for the older room's chat screen. HTTP GETs go through get,
 * which unwraps the JSON envelope and hands parsed results back through LiveView. WebSocket frames
 * for chat, follow, gifts and red packets are built as JSON strings and sent on the caller's
 * client. When a socket turns out to be disconnected, some methods reconnect through the
 * Chat_system fragment and others only show a toast. The presenter keeps no screen state of its
 * own: views, client and flags all come in as arguments, and its only fields are the view, a Gson
 * and the two gift tables.
 */
package com.albefen.jiuducaijing.Live.LiveModule.presenter;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.Activity.LoginActivity;
import com.albefen.jiuducaijing.Bean.Focuss;
import com.albefen.jiuducaijing.Class.Account;
import com.albefen.jiuducaijing.Live.Gift.GiftFragment01;
import com.albefen.jiuducaijing.Live.Gift.GiftFragment02;
import com.albefen.jiuducaijing.Live.LiveModule.view.Chat_system;
import com.albefen.jiuducaijing.Live.LiveModule.view.LiveView;
import com.albefen.jiuducaijing.Utils.KeyboardHelper;
import com.albefen.jiuducaijing.bean.StockBean;
import com.albefen.jiuducaijing.live.widget.xlistview.MsgListView;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/** The older room's requests (live info, account, quotes, follow) and its chat, gift and red packet frames. */
public class LivePresenter {
    /** Gift ids, prices and names of the two gift pages, in the order their items are selected (1..8, 1..4). */
    private static final String[][] PAGE1 = {{"101", "3", "鲜花"}, {"102", "1", "点赞"}, {"103", "12", "香槟"},
            {"104", "30", "话筒"}, {"105", "66", "财气冲天"}, {"106", "1080", "法拉利"}, {"107", "30", "礼花"}, {"108", "36", "财神"}};
    /**
     * Each row is {gift id, price, name}, and sendGift takes row selected-1. For example, gift 3
     * on page 2 is {"111", "88", "茅台"}, which costs 88.
     */
    private static final String[][] PAGE2 = {{"109", "1", "掌声"}, {"110", "1800", "游艇"}, {"111", "88", "茅台"}, {"112", "18", "神算子"}};

    /**
     * The screen that receives every parsed reply, held for the presenter's whole life.
     */
    private final LiveView view;
    /**
     * Used by requestAccount. requestStockData takes its Gson from the caller instead.
     */
    private final Gson gson = new Gson();

    public LivePresenter(LiveView view) {
        this.view = view;
    }

    /**
     * A null context drops the message instead of failing.
     */
    public void showToast(Context context, String msg) {
        if (context != null) {
            ToastUtils.show(context, msg);
        }
    }

    /**
     * True only when there is an active network and it reports connected. A missing
     * ConnectivityManager counts as offline.
     */
    public boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Closes any old client before asking the fragment to connect again, so the old socket is not
     * left open. A null client just connects.
     */
    public void reconnect(Chat_system fragment, Activity activity, WebSocketClient client) {
        if (client != null) {
            client.close();
        }
        fragment.connectWebSocket();
    }

    /** Replies {code, result}: 200 with the result, 404 asks for a new access token; null on other codes. */
    private interface Reply {
        /**
         * Receives the envelope's result field as a string. Any exception it throws is caught by
         * get and handled as a failure.
         */
        void ok(String result) throws Exception;
    }

    /**
     * Issues the GET and sorts the reply. A transport error (onError), a non-200/404 code, or any
     * parse or handler exception all run failed when it is given. A 200 reply goes to reply.ok.
     */
    private void get(String url, final Reply reply, final Runnable failed) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (failed != null) {
                    failed.run();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The body must be a JSON object with a "code" entry. A body without one
                    // throws and is handled as a failure.
                    JSONObject reader = new JSONObject(response);
                    String code = reader.getString("code");
                    if ("200".equals(code)) {
                        reply.ok(reader.getString("result"));
                    } else if ("404".equals(code)) {
                        // A 404 never runs failed, so for example requestAccount does not call
                        // onAccountFailed in that case.
                        view.requestAccessToken();
                    } else if (failed != null) {
                        failed.run();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (failed != null) {
                        failed.run();
                    }
                }
            }
        });
    }

    /**
     * The result is a JSON array of quotes. Errors are dropped because no failure callback is
     * passed.
     */
    public void requestStockData(final Gson gson, String url) {
        get(url, new Reply() {
            @Override
            public void ok(String result) {
                // TypeToken keeps the generic element type, so Gson builds StockBean objects; a
                // raw ArrayList type would produce maps instead.
                ArrayList<StockBean> list = gson.fromJson(result, new TypeToken<ArrayList<StockBean>>() {
                }.getType());
                view.onStocksReceived(list);
            }
        }, null);
    }

    public void updateStocks(Chat_system fragment, ArrayList<StockBean> stockList, ArrayList<StockBean> list) {
        // getActivity() is null once the fragment is detached, so a reply that arrives late does
        // nothing.
        if (list != null && fragment.getActivity() != null) {
            fragment.showStockMarquee(list);
        }
    }

    /** 24: the room was opened, 25: the user has just signed in; both read whether the room is followed. */
    public void requestLiveInfo(final int what, String url) {
        get(url, new Reply() {
            @Override
            public void ok(String result) throws Exception {
                // result is itself a JSON string holding an object. "foucus" and "userid" must be
                // present or this throws, while a missing "trackurl" becomes an empty string.
                JSONObject info = new JSONObject(result);
                Focuss focuss = new Focuss();
                focuss.setFoucus(info.getString("foucus"));
                focuss.setUserid(info.getString("userid"));
                String trackUrl = info.optString("trackurl");
                // Any what other than 24 takes the refresh path, not just 25.
                if (what == 24) {
                    view.onFocusInfo(trackUrl, focuss);
                } else {
                    view.refreshFocusButton(trackUrl, focuss);
                }
            }
        }, null);
    }

    /**
     * This is the only request here that reports failure. onAccountFailed runs on a network error,
     * a code other than 200 or 404, or a body that cannot be parsed.
     */
    public void requestAccount(String url) {
        get(url, new Reply() {
            @Override
            public void ok(String result) {
                view.onAccountLoaded(gson.fromJson(result, Account.class));
            }
        }, new Runnable() {
            @Override
            public void run() {
                view.onAccountFailed();
            }
        });
    }

    public void followRoom(String url) {
        get(url, new Reply() {
            @Override
            public void ok(String result) {
                // On code 200 the view re-reads the follow state; the result text itself is not
                // read.
                view.refreshFocusState();
            }
        }, null);
    }

    /** After a follow: the room is told (its members see it) and the button goes. */
    public void loadFocusState(Chat_system fragment, Activity activity, WebSocketClient client, TextView attentionView) {
        attentionView.setVisibility(View.GONE);
        try {
            // The frame carries only its type and no room or user field.
            client.send("{\"type\":\"concern\"}");
        } catch (WebsocketNotConnectedException e) {
            reconnect(fragment, activity, client);
        }
        showToast(activity, "关注成功");
    }

    public void updateFocusButton(Focuss focuss, String nickName, TextView attentionView, String roomId) {
        // Only the exact string "1" counts as followed. null or any other value shows the button.
        attentionView.setVisibility("1".equals(focuss.getFoucus()) ? View.GONE : View.VISIBLE);
    }

    public void startRecharge() {
        view.openTopUp();
    }

    public void showLoginDialog(final Activity activity, boolean isNotLogged, WebSocketClient client, Chat_system fragment,
                                String roomId, String phone, String url, UMShareAPI shareApi) {
        // The positive button starts LoginActivity; the negative button only closes the dialog.
        new AlertDialog.Builder(activity).setMessage("请先登录")
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                }).setNegativeButton("取消", null).show();
    }

    public void closeInputPanels(KeyboardHelper keyboardHelper, Activity activity, EditText editText, View inputLayout,
                                 View msgLayout, Handler handler, int screenHeight, MsgListView listView, View giftLayout,
                                 View managementLayout, int panelState) {
        // Hides the keyboard first, then restores the message list and its bars with the input and
        // gift panels hidden. Finally it has KeyboardHelper reset the list height from
        // screenHeight.
        keyboardHelper.hideKeyboard(activity, editText);
        inputLayout.setVisibility(View.GONE);
        giftLayout.setVisibility(View.GONE);
        msgLayout.setVisibility(View.VISIBLE);
        managementLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        KeyboardHelper.resetListHeight(handler, screenHeight, activity, listView);
    }

    public void sendChatMessage(Activity activity, WebSocketClient client, boolean isMsgAllowed, EditText editText) {
        String content = editText.getText().toString();
        // Whitespace-only text counts as empty and stays in the box.
        if (content.trim().length() == 0) {
            showToast(activity, "消息不能为空！");
            return;
        }
        // Without a client the text stays in the box and no toast is shown.
        if (client == null) {
            return;
        }
        if (!isNetworkAvailable(activity)) {
            showToast(activity, "当前没有可用网络！");
            return;
        }
        try {
            // When messages are not allowed, nothing is sent, but the box is still cleared below.
            if (isMsgAllowed) {
                Map<String, String> map = new HashMap<>();
                map.put("type", "chat");
                map.put("content", content);
                // The receiver fields are fixed to "-1" and "所有人", so every chat frame goes to the
                // whole room.
                map.put("jieshouuserid", "-1");
                map.put("jieshounickname", "所有人");
                map.put("app", "1");
                // JSONObject escapes quotes and backslashes in the typed content, unlike the
                // frames built by concatenation elsewhere in this class.
                client.send(new JSONObject(map).toString());
            }
            // Reached only if send returned. A disconnected socket throws first, so the text stays
            // in the box for another try.
            editText.setText("");
        } catch (WebsocketNotConnectedException e) {
            showToast(activity, "服务器以断开连接，请重新连接！");
        }
    }

    public void sendGift(Activity activity, Chat_system fragment, boolean isNotLogged, WebSocketClient client, String roomId,
                         String phone, String url, UMShareAPI shareApi, String loginAccount, int page, String coins,
                         GiftFragment01 first, GiftFragment02 second) {
        // signed in as the room's other buttons read it (a guest token is type "1")
        if (!"2".equals(com.albefen.jiuducaijing.AppApplication.AppApplication.cachedValue)) {
            showLoginDialog(activity, isNotLogged, client, fragment, roomId, phone, url, shareApi);
            return;
        }
        // Any page other than 1 reads the second table and the second fragment.
        String[][] gifts = page == 1 ? PAGE1 : PAGE2;
        int selected = page == 1 ? first.getSelectedGift() : second.getSelectedGift();
        // 0 or an index past the table (above 8 on page 1, above 4 on page 2) means no gift is
        // chosen, and the method returns silently.
        if (selected < 1 || selected > gifts.length) {
            return;
        }
        String[] gift = gifts[selected - 1];
        // A null balance or the text "null" counts as 0. Any other non-numeric text throws
        // NumberFormatException to the caller.
        double balance = coins == null || "null".equals(coins) ? 0 : Double.parseDouble(coins);
        // Example: gift 5 on page 1 costs 66. A balance of "50" shows 余额不足, while "100" goes on to
        // send.
        if (balance < Double.parseDouble(gift[1])) {
            showToast(activity, "余额不足");
            return;
        }
        try {
            // One item (xznum 1) per send. The id, price and name come only from the fixed tables.
            client.send("{\"type\":\"gifts\",\"webcastkey\":\"2\",\"giftid\":\"" + gift[0] + "\",\"giftprice\":\"" + gift[1]
                    + "\",\"giftname\":\"" + gift[2] + "\",\"xznum\":\"1\"}");
        } catch (WebsocketNotConnectedException e) {
            // On a closed socket the fragment connects again; this gift frame is not sent a second
            // time.
            reconnect(fragment, activity, client);
        }
    }

    public void showSendRedPacketDialog(final Activity activity, final EditText countEdit, final EditText amountEdit, TextView hint,
                                        Button action, ImageView icon, final WebSocketClient client, final Handler handler) {
        final LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        // The dialog reads these two fields, created here, when 发送 is tapped.
        final EditText amount = new EditText(activity);
        amount.setHint("金额");
        final EditText count = new EditText(activity);
        count.setHint("个数");
        form.addView(amount);
        form.addView(count);
        new AlertDialog.Builder(activity).setTitle("发红包").setView(form)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String a = amount.getText().toString();
                        String n = count.getText().toString();
                        // If either field is empty, the dialog closes without a message.
                        if (a.length() == 0 || n.length() == 0) {
                            return;
                        }
                        try {
                            // The checks run in order and only the first failure is shown. Amount
                            // 20 over 30 packets is 0.67 each and is refused. 600 over 10 passes
                            // the first check but fails the 500 limit. 100 over 20 gives 5 each
                            // and stays under 500, but fails the 15-packet limit.
                            if (Double.valueOf(a) / Double.valueOf(n) < 1.0) {
                                showToast(activity, "每个红包不能少于1");
                            } else if (Double.valueOf(a) > 500.0) {
                                showToast(activity, "金额不能大于500");
                            } else if (Double.valueOf(n) > 15.0) {
                                showToast(activity, "人数不能大于15人");
                            } else {
                                // Amount and count are sent exactly as typed, for example "10.50".
                                client.send("{\"type\":\"sendredpacket\",\"amount\":\"" + a + "\",\"num\":\"" + n + "\"}");
                            }
                        } catch (NumberFormatException e) {
                            // Text that is not a number closes the dialog without a message.
                            return;
                        } catch (WebsocketNotConnectedException e) {
                            showToast(activity, "服务器以断开连接，请重新连接！");
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    public void openRedPacket(WebSocketClient client, String redPacketId, Activity activity, AnimatorSet flipIn,
                              AnimatorSet flipOut, LinearLayout front, LinearLayout back) {
        try {
            // If send throws, the flip never starts and only the toast is shown.
            client.send("{\"type\":\"getredpacket\",\"redpacketid\":\"" + redPacketId + "\"}");
            // the packet flips over while the server answers; Chat_system shows what was won when the flip ends
            flipOut.setTarget(front);
            flipIn.setTarget(back);
            // Both sets start together, so the front turns away while the back turns in.
            flipOut.start();
            flipIn.start();
        } catch (WebsocketNotConnectedException e) {
            showToast(activity, "服务器以断开连接，请重新连接！");
        }
    }

    public void showRedPacketDetail(ArrayList<HashMap<String, String>> list, Activity activity, View rootView,
                                    AlertDialog rankDialog, AlertDialog redPacketDialog, AlertDialog loadingDialog,
                                    LinearLayoutManager layoutManager, LinearLayout bottomLayout, RecyclerView recyclerView) {
        // Dismisses the loading dialog first so it does not stay under the detail dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        StringBuilder text = new StringBuilder();
        for (HashMap<String, String> row : list) {
            // Rows without a nickname are skipped. A null amoney prints as "null"; a row {nickname
            // A, amoney 1.5} prints "A  1.5".
            if (row.get("nickname") != null) {
                text.append(row.get("nickname")).append("  ").append(row.get("amoney")).append('\n');
            }
        }
        // An empty list still opens the dialog, with no text.
        new AlertDialog.Builder(activity).setTitle("红包详情").setMessage(text.toString()).setPositiveButton("确定", null).show();
    }

    public void showShareDialog(final Activity activity, final Chat_system fragment, final String shareImage, Dialog dialog,
                                ImageView weibo, ImageView wechat, ImageView qq, ImageView qzone, ImageView moments) {
        // The order matches the item labels, so which indexes straight into this array: 0 shares
        // to Sina Weibo and 4 to WeChat moments.
        final SHARE_MEDIA[] platforms = {SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN_CIRCLE};
        new AlertDialog.Builder(activity).setItems(new String[]{"微博", "微信", "QQ", "QQ空间", "朋友圈"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // A new UMImage is built from shareImage on each tap; the fragment
                        // performs the actual share.
                        fragment.shareToPlatform(platforms[which], new UMImage(activity, shareImage));
                    }
                }).show();
    }
}
