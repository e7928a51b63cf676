/*
 * Contract WsManager implements: socket and state access, text and binary sends that report
 * success, and connect and disconnect.
 */
package com.albefen.jiuducaijing.socket;

import okhttp3.WebSocket;

import okio.ByteString;

public interface SocketManager {

    WebSocket getWebSocket();

    void setState(int state);

    boolean isConnected();

    int getState();

    boolean send(String msg);

    boolean send(ByteString byteString);

    void connect();

    void disconnect();

}
