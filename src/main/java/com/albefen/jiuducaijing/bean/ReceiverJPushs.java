/*
 * Groups seven string fields for one entry, such as a head image, program name, room id and share
 * image; it is built either through the seven-argument constructor or through the empty one
 * followed by setters, and every field has a plain getter and setter.
 */
package com.albefen.jiuducaijing.Bean;

public class ReceiverJPushs {
    private String headimage;
    private String progname;
    private String classifyid;
    private String wsurl;
    private String fx_title;
    private String roomid;
    private String shareimage;

    public String getShareimage() {
        return shareimage;
    }

    public void setShareimage(String shareimage) {
        this.shareimage = shareimage;
    }

    /**
     * Leaves all seven fields null; callers must set each one they later read.
     */
    public ReceiverJPushs() {

    }

    /**
     * The order of the seven string arguments must match the field order here, since the compiler
     * cannot catch two swapped values.
     */
    public ReceiverJPushs(String headimage, String progname, String classifyid, String wsurl, String fx_title, String roomid, String shareimage) {
        this.headimage = headimage;
        this.progname = progname;
        this.classifyid = classifyid;
        this.wsurl = wsurl;
        this.fx_title = fx_title;
        this.roomid = roomid;
        this.shareimage = shareimage;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getProgname() {
        return progname;
    }

    public void setProgname(String progname) {
        this.progname = progname;
    }

    public String getClassifyid() {
        return classifyid;
    }

    public void setClassifyid(String classifyid) {
        this.classifyid = classifyid;
    }

    public String getWsurl() {
        return wsurl;
    }

    public void setWsurl(String wsurl) {
        this.wsurl = wsurl;
    }

    public String getFx_title() {
        return fx_title;
    }

    public void setFx_title(String fx_title) {
        this.fx_title = fx_title;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }
}
