/*
 * Message row holding content, createtime, isRead and type as text, with getters and setters; it
 * does not extend BaseInfo.
 */
package com.albefen.jiuducaijing.bean;

public class SystemMsgInfo {
    private String content;
    private String createtime;
    /**
     * Read state as a string, not a boolean; compare it with equals, and handle null as a distinct
     * value.
     */
    private String isRead;
    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
