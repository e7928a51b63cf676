/*
 * Carries four strings about a room, its images and a domain, filled at once by the four-argument
 * constructor or one at a time through setters after the empty one.
 */
package com.albefen.jiuducaijing.Bean;

public class ReceiverJPush {
    private String roomnumber;
    private String roomimage;
    private String headimage;
    private String domain;

    /**
     * Arguments are all strings matched by position, so a swapped pair still compiles.
     */
    public ReceiverJPush(String roomnumber, String roomimage, String headimage, String domain) {
        this.roomnumber = roomnumber;
        this.roomimage = roomimage;
        this.headimage = headimage;
        this.domain = domain;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getRoomimage() {
        return roomimage;
    }

    public void setRoomimage(String roomimage) {
        this.roomimage = roomimage;
    }

    public String getRoomnumber() {
        return roomnumber;
    }

    public void setRoomnumber(String roomnumber) {
        this.roomnumber = roomnumber;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * The empty constructor leaves every field null until its setter runs.
     */
    public ReceiverJPush() {
    }
}
