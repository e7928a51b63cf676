/*
 * Holder of one room with thirteen text fields and an int status, each with a getter and setter.
 */
package com.albefen.jiuducaijing.Class;

/** A live room of the V1 room grids (Api/Slideshow/recommentlist, Livecategory/allwebcast, Focus/usermarket). */
public class Popular {
    /**
     * Text, so compare room ids with equals rather than ==.
     */
    private String roomid;
    /**
     * roomtitle and title are separate fields; nothing here keeps them in step.
     */
    private String roomtitle;
    private String title;
    private String classifyid;
    /**
     * A count held as text; parse it before sorting or summing.
     */
    private String hits;
    private String headimage;
    private String isrtype;
    private String name;
    private String url;
    /**
     * Text here, while the field of the same name in Focus is text too; both are null until set.
     */
    private String focus;
    /**
     * Held as text; any date handling needs it parsed first.
     */
    private String createtime;
    private String roomcode;
    /**
     * Text like the rest; nothing here checks its form.
     */
    private String webcastkeyid;
    /**
     * The only int field: it reads 0 until set, so a reply without status cannot be told apart
     * from an explicit 0.
     */
    private int status;

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getRoomtitle() {
        return roomtitle;
    }

    public void setRoomtitle(String roomtitle) {
        this.roomtitle = roomtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassifyid() {
        return classifyid;
    }

    public void setClassifyid(String classifyid) {
        this.classifyid = classifyid;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getIsrtype() {
        return isrtype;
    }

    public void setIsrtype(String isrtype) {
        this.isrtype = isrtype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getRoomcode() {
        return roomcode;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public String getWebcastkeyid() {
        return webcastkeyid;
    }

    public void setWebcastkeyid(String webcastkeyid) {
        this.webcastkeyid = webcastkeyid;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Takes an int, so any parser must supply a number here, not the text the other setters take.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
