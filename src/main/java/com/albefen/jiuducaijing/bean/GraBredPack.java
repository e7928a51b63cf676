/*
 * Holds one record keyed by redenvelopesid as eight String fields with plain getters and setters,
 * and unlike the result classes beside it, it does not extend BaseInfo.
 */
package com.albefen.jiuducaijing.bean;

public class GraBredPack {
    private String account;
    /**
     * amoney, count and sum are text even when they hold numbers; convert them before arithmetic,
     * since "2" + "3" concatenates to "23" rather than adding to 5.
     */
    private String amoney;
    private String count;
    /**
     * flag is kept as a String, so any test on it must compare text with equals.
     */
    private String flag;
    private String headimg;
    private String nickname;
    private String redenvelopesid;
    private String sum;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAmoney() {
        return amoney;
    }

    public void setAmoney(String amoney) {
        this.amoney = amoney;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRedenvelopesid() {
        return redenvelopesid;
    }

    public void setRedenvelopesid(String redenvelopesid) {
        this.redenvelopesid = redenvelopesid;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
