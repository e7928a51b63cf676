package com.albefen.jiuducaijing.socket2;

import okhttp3.Response;

import okio.ByteString;

public abstract class SocketEventAdapter {

    public void onOpen(Response result) {
        // Not needed by default.
    }

    public void onMessage(String message) {
        // Not needed by default.
    }

    public void onBinaryMessage(ByteString message) {
        // Not needed by default.
    }

    public void onReady() {
        // Not needed by default.
    }

    public void onClosing(int code, String reason) {
        // Not needed by default.
    }

    public void onClosed(int code, String reason) {
        // Not needed by default.
    }

    public void onFailure(Throwable throwable, Response response) {
        // Not needed by default.
    }
}
