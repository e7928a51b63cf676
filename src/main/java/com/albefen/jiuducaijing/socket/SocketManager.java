package com.albefen.jiuducaijing.socket;

import b.ai;

import okio.ByteString;

public interface SocketManager {

    ai getWebSocket();

    void setState(int state);

    boolean isConnected();

    int getState();

    boolean send(String msg);

    boolean send(ByteString byteString);

    void connect();

    void disconnect();

}
