package com.albefen.jiuducaijing.event;

/** The address of an activity page, resolved after its screen has opened (EventBus). */
public class MessageEvent {
    private final String url;

    public MessageEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
