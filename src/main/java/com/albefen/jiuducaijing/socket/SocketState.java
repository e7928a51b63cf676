/*
 * Integer connection states that WsManager stores and compares, plus the close code and reason it
 * uses. 1000 and 1001 are the standard WebSocket normal-closure and going-away codes.
 */
package com.albefen.jiuducaijing.socket;

public class SocketState {
    public static final int STATE_CONNECTING = 0;//正在连接
    public static final int STATE_OPEN = 1;//已开启
    public static final int STATE_RECONNECTING = 2;//正在重连
    public static final int STATE_DISCONNECTED = -1;//已关闭

    /**
     * The going-away code with the abnormal reason is only reported to the listener, when OkHttp
     * refuses a close.
     */
    class CloseCode {
        public static final int NORMAL_CLOSE_CODE = 1000;
        public static final int GOING_AWAY_CODE = 1001;
    }

    class CloseReason {
        public static final String NORMAL_CLOSE_MSG = "normal close";
        public static final String ABNORMAL_CLOSE_MSG = "abnormal close";
    }
}
