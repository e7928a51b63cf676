package com.albefen.jiuducaijing.event.bean;

/**
 * RxBus code 1211: the live room to open in the room dialog, by id, with its title.
 */
public class LiveRoomEvent {
    private String roomId;
    private String title;

    public LiveRoomEvent(String roomId, String title) {
        this.roomId = roomId;
        this.title = title;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }
}
