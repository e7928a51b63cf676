/*
 * Holds one entry with a picture, name, amount and id, plus a boolean status that can be flipped
 * after construction.
 */
package com.albefen.jiuducaijing.bean;

public class LockItem {
    private String mediumpic;
    private String giftname;
    private String nmoney;
    private String giftid;

    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    /**
     * Not assigned by the constructor, so it stays null until setGifturl is called.
     */
    private String gifturl;
    /**
     * The only non-String field. The constructor sets it and setStatus can toggle it later, while
     * the other fields keep what was passed in unless their setters are used.
     */
    private boolean status;

    public LockItem(String mediumpic, String giftname, String nmoney, String giftid, boolean status) {
        this.mediumpic = mediumpic;
        this.giftname = giftname;
        this.nmoney = nmoney;
        this.giftid = giftid;
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMediumpic() {
        return mediumpic;
    }

    public void setMediumpic(String mediumpic) {
        this.mediumpic = mediumpic;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public String getNmoney() {
        return nmoney;
    }

    public void setNmoney(String nmoney) {
        this.nmoney = nmoney;
    }

    public String getGifturl() {
        return gifturl;
    }

    public void setGifturl(String gifturl) {
        this.gifturl = gifturl;
    }
}
