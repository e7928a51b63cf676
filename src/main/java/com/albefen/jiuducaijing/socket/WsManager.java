/*
 * Keeps one OkHttp WebSocket alive and relays its events to a single SocketEventAdapter on the
 * main thread. connect clears manualClose and, when the network is up and state is neither
 * CONNECTING nor OPEN, opens a socket with socketListener; onOpen stores the socket, marks it OPEN
 * and resets the retry count. Failures, refused sends and sends while disconnected go through
 * reconnect, which schedules reconnectTask on the main handler with a growing delay and gives up
 * through closeConnection after MAX_RECONNECT tries. state is touched by OkHttp threads, the main
 * thread and callers, and disconnect sets manualClose so later failures are ignored.
 */
package com.albefen.jiuducaijing.socket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import com.albefen.jiuducaijing.socket2.SocketEventAdapter;
import com.albefen.jiuducaijing.utils.LogUtils;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okio.ByteString;

public class WsManager implements SocketManager {

    private static final String TAG = "WsManager";

    private Context context;
    //连接地址
    private String url;
    //自动连接
    private boolean autoReconnect;
    //client
    private OkHttpClient client;
    //request
    private Request request;
    //webSocket
    private WebSocket webSocket;
    //当前连接状态
    private int state = SocketState.STATE_DISCONNECTED;
    //是否手动关闭连接
    private boolean manualClose = false;
    //连接时使用的线程锁
    private Lock lock;
    //ws状态回调
    private SocketEventAdapter listener;

    /**
     * Used both to deliver listener callbacks on the main thread and to run reconnectTask after
     * its delay.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    //时间间隔
    private final static int RECONNECT_INTERVAL_MS = 10000;
    //重连最大次数
    private final static int MAX_RECONNECT = 5;
    //最大重连间隔
    private final static long MAX_RECONNECT_DELAY_MS = 60 * 1000;
    //当前重连次数
    private int reconnectCount = 0;
    private final static int STATE_CLOSED = 0;

    /**
     * client may be null here; doConnect then creates a default one.
     */
    public WsManager(Builder builder) {
        context = builder.context;
        url = builder.url;
        autoReconnect = builder.autoReconnect;
        client = builder.client;
        lock = new ReentrantLock();
    }

    /**
     * 连接
     */
    private void doConnect() {
        // The default client has OkHttp's own connection retry turned on.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .build();
        }

        // Built once from url and reused for every reconnect.
        if (request == null) {
            request = new Request.Builder().url(url).build();
        }

        //开始连接前  关闭所有正在连接的任务
        client.dispatcher().cancelAll();

        //连接
        try {
            // If the thread is interrupted while waiting for the lock, no socket is opened and the
            // interruption is dropped.
            lock.lockInterruptibly();
            try {
                // This returns at once; the WebSocket reference is stored only in onOpen, so until
                // then webSocket is null or still holds the previous socket.
                client.newWebSocket(request, socketListener);
            } finally {
                lock.unlock();
            }
        } catch (InterruptedException e) {
            //ignore
        }
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public void setListener(SocketEventAdapter listener) {
        this.listener = listener;
    }

    @Override
    public synchronized boolean isConnected() {
        // CONNECTING and RECONNECTING count as not connected.
        return state == SocketState.STATE_OPEN ? true : false;
    }

    @Override
    public synchronized int getState() {
        return state;
    }

    @Override
    public synchronized void setState(int state) {
        this.state = state;
    }

    @Override
    public void connect() {
        // Clearing manualClose lets failures trigger reconnect again after an earlier disconnect.
        manualClose = false;
        connectIfNetworkAvailable();
    }

    @Override
    public void disconnect() {
        manualClose = true;//手动关闭
        closeConnection();
    }

    /**
     * The delay grows with the count, 10 s per earlier try: counts 0 to 4 give 0, 10, 20, 30 and
     * 40 s, so the 60 s cap is not reached with MAX_RECONNECT at 5. The sixth call closes the
     * connection instead.
     */
    public synchronized void reconnect() {
        if (reconnectCount < MAX_RECONNECT) {
            // Same as autoReconnect && !manualClose; otherwise the call does nothing and the count
            // is unchanged.
            if (!(!autoReconnect | manualClose)) {
                // Without network nothing is scheduled. A later send in DISCONNECTED resets the
                // count and tries again.
                if (!isNetworkAvailable(context)) {
                    setState(SocketState.STATE_DISCONNECTED);
                    return;
                }
                setState(SocketState.STATE_RECONNECTING);
                long delay = reconnectCount * RECONNECT_INTERVAL_MS;
                mainHandler.postDelayed(reconnectTask, delay > MAX_RECONNECT_DELAY_MS ? MAX_RECONNECT_DELAY_MS : delay);
                reconnectCount++;
                LogUtils.logVerbose(TAG, "tryReconnect----->reconnectCount=" + reconnectCount);
            }
        } else {
            closeConnection();
        }
    }

    /**
     * Runs on the main thread: it notifies onReady, then connects, which proceeds because state is
     * RECONNECTING rather than CONNECTING or OPEN.
     */
    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null)
                listener.onReady();
            connectIfNetworkAvailable();
        }
    };

    /**
     * Drops any pending reconnectTask and zeroes the count, so the next reconnect runs with no
     * delay.
     */
    private void cancelReconnect() {
        mainHandler.removeCallbacks(reconnectTask);
        reconnectCount = 0;
    }

    private void resetReconnect() {
        cancelReconnect();
    }

    //关闭连接
    private void closeConnection() {
        // Returns early when already DISCONNECTED, so pending reconnect tasks are cancelled only
        // when state was something else.
        if (state == SocketState.STATE_DISCONNECTED) return;
        cancelReconnect();
        if (client != null) {
            client.dispatcher().cancelAll();
        }
        if (webSocket != null) {
            // close returns false when OkHttp will not start a close, for example because one is
            // already under way. The listener then gets a synthetic onClosed on the caller's
            // thread.
            boolean isClosed = webSocket.close(SocketState.CloseCode.NORMAL_CLOSE_CODE, SocketState.CloseReason.NORMAL_CLOSE_MSG);
            if (!isClosed && listener != null) {
                listener.onClosed(SocketState.CloseCode.GOING_AWAY_CODE, SocketState.CloseReason.ABNORMAL_CLOSE_MSG);
            }
        }
        setState(SocketState.STATE_DISCONNECTED);
    }

    /**
     * 连接   在网络可用的情况下
     */
    private synchronized void connectIfNetworkAvailable() {
        // Repeat calls while CONNECTING or OPEN are ignored; DISCONNECTED and RECONNECTING both
        // start a new connection.
        if (!isNetworkAvailable(context)) {
            setState(SocketState.STATE_DISCONNECTED);
            return;
        }
        switch (getState()) {
            case SocketState.STATE_CONNECTING:
            case SocketState.STATE_OPEN:
                break;
            default:
                setState(SocketState.STATE_CONNECTING);
                doConnect();
                break;
        }
    }

    /**
     * 发送消息
     *
     * @param msg
     * @return
     */
    public boolean send(String msg) {
        return sendInternal(msg);
    }

    @Override
    public boolean send(ByteString byteString) {
        return sendInternal(byteString);
    }

    private boolean sendInternal(Object obj) {
        boolean sendSucc = false;
        // Only an OPEN socket sends. In CONNECTING or RECONNECTING the frame is dropped and false
        // is returned without reconnecting.
        if (webSocket != null) {
            if (state == SocketState.STATE_OPEN) {
                sendSucc = doSend(obj);
                // cancelReconnect zeroes the count, so this retry is scheduled with a 0 ms delay.
                if (!sendSucc) { //发送失败，尝试重连
                    cancelReconnect();
                    reconnect();
                }
            } else if (state == SocketState.STATE_DISCONNECTED) {
                LogUtils.logVerbose(TAG, "send msg reconnect--->reconnectCount=" + reconnectCount);
                // Resetting the count gives a send after exhausted retries a full new series of
                // attempts.
                reconnectCount = 0;
                reconnect();
            }
        } else {
            LogUtils.logVerbose(TAG, "send msg reconnect--->reconnectCount=" + reconnectCount);
            // A null socket means no connection has opened yet.
            reconnect();
        }
        return sendSucc;
    }

    /**
     * Objects other than String or ByteString are never sent and give false.
     */
    private boolean doSend(Object o) {
        boolean sendSucc = false;
        if (o instanceof String) {
            sendSucc = webSocket.send((String) o);
        } else if (o instanceof ByteString) {
            sendSucc = webSocket.send((ByteString) o);
        }
        return sendSucc;
    }

    /**
     * 判断当前网络是否可用
     */
    public boolean isNetworkAvailable(Context context) {
        // A null context or no active network counts as unavailable.
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = connectivity.getActiveNetworkInfo();

            if (info != null)
                return info.isAvailable();
        }
        return false;
    }

    /**
     * 接口回调   onOpen    onMessage   onClose等
     */
    private WebSocketListener socketListener = new WebSocketListener() {

        @Override
        public void onOpen(WebSocket webSocket, Response response) { //连接成功
            LogUtils.logVerbose(TAG, "ws-->Open");
            WsManager.this.webSocket = webSocket;
            setState(SocketState.STATE_OPEN);
            reconnectCount = 0;
            // Removes a scheduled reconnectTask so it does not start a second connection after
            // this one opened.
            resetReconnect();
            if (listener != null) {
                // OkHttp calls this listener on its own threads. Each event is re-posted to the
                // main thread unless it is already there, and listener is checked again inside the
                // runnable because setListener may have replaced or cleared it by then.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onOpen(response);
                        }
                    });
                } else {
                    listener.onOpen(response);
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) { //接收到字节消息
            if (listener != null) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onBinaryMessage(bytes);
                        }
                    });
                } else {
                    listener.onBinaryMessage(bytes);
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) { //接收到字符串消息
            if (listener != null) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onMessage(text);
                        }
                    });
                } else {
                    listener.onMessage(text);
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) { //即将关闭
            LogUtils.logVerbose(TAG, "onClosing");
            if (listener != null) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onClosing(code, reason);
                        }
                    });
                } else {
                    listener.onClosing(code, reason);
                }
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) { //已经关闭
            LogUtils.logVerbose(TAG, "onClosing");
            // State is set before the listener is notified, so the listener already sees
            // DISCONNECTED.
            setState(SocketState.STATE_DISCONNECTED);
            if (listener != null) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onClosed(code, reason);
                        }
                    });
                } else {
                    listener.onClosed(code, reason);
                }
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, final Throwable t, final Response response) { //连接失败
            // After a manual close, a failure neither notifies nor reconnects. State is not
            // changed here; reconnect sets it.
            if (!manualClose) {
                LogUtils.logVerbose(TAG, "onFailure---->" + t.toString());
                if (listener != null) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onFailure(t, response);
                            }
                        });
                    } else {
                        listener.onFailure(t, response);
                    }
                }

                reconnect();
            }
        }
    };


    /**
     * autoReconnect defaults to true and client is optional. url must be set, because doConnect
     * builds its request from it.
     */
    public static final class Builder {

        private Context context;
        private String url;
        private boolean autoReconnect = true;
        private OkHttpClient client;

        public Builder(Context val) {
            context = val;
        }

        public Builder setUrl(String val) {
            url = val;
            return this;
        }

        public Builder setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder setAutoReconnect(boolean autoReconnect) {
            this.autoReconnect = autoReconnect;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
