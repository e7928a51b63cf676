/*
 * Keeps nine String fields behind getters only, with no setters or constructor arguments. Values
 * can get in only by writing the private fields directly, as reflection-based mappers do, and
 * until then every getter returns null.
 */
package com.albefen.jiuducaijing.Bean;

/** A post of a user's circle (Api/Tpersonal/getcirclelist): an article or a question. */
public class CirclePage {
    private String titleid;
    private String type;
    private String content;
    private String imgurl;
    private String start;
    private String username;
    private String headimage;
    private String fcnagreennum;
    private String shenhe;

    public String getTitleid() {
        return titleid;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getStart() {
        return start;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getShenhe() {
        return shenhe;
    }

    public String getFcnagreennum() {
        return fcnagreennum;
    }
}
