package com.albefen.jiuducaijing.socket2;

import b.ae;

import okio.ByteString;

public abstract class SocketEventAdapter {

    public void onOpen(ae result) {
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

    public void onFailure(Throwable throwable, ae response) {
        // Not needed by default.
    }
}
