/*
 * Opens a WebSocket connection when the screen is created and logs what happens on it. init builds
 * a WebSocketClient with Draft_17 to the URI in the system property "jiuducaijing.ws", or a
 * built-in default, sends a JSON login message once the connection opens, and logs each text or
 * binary message, close and error. onResume and onPause report to MobclickAgent only above KITKAT.
 */
package com.albefen.jiuducaijing.Activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

import java.net.URI;
import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketActivity extends Activity {
    private WebSocketClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_socket);
        init();
    }

    public void init() {
        try {
            // A malformed property value makes the URI constructor throw, which the catch below
            // logs, and no connection is made.
            client = new WebSocketClient(new URI(System.getProperty("jiuducaijing.ws", "ws://203.0.113.10:7272")), new Draft_17()) {
                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    Log.d("TAG_onOpen", "服务器连接成功");
                    // Sending needs an open connection, so the login waits for onOpen.
                    client.send("{\"type\":\"login\",\"accesstoken\":\"1\",\"roomid\":\"1\"}");
                }

                @Override
                public void onMessage(String s) {
                    Log.d("TAG_onMessage", s + "\n");

                }

                @Override
                public void onMessage(ByteBuffer bytes) {
                    // Logs the buffer's toString, not the bytes it holds.
                    Log.d("TAG_onMessage_byte", bytes + "");
                }

                @Override
                public void onClose(int i, String s, boolean b) {
                    Log.d("TAG_onClose", "");
                }

                @Override
                public void onError(Exception e) {
                    Log.d("TAG_onError", e.getMessage());
                }
            };
            // Returns at once; the connection runs on the client's own thread, so the callbacks
            // above run off the main thread.
            client.connect();

        } catch (Exception e) {
            Log.d("TAG_ex", e.getMessage());

            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onResume(this);
            } catch (NoClassDefFoundError e) {

            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onPause(this);
            } catch (NoClassDefFoundError e) {
            }
        }
    }
}
