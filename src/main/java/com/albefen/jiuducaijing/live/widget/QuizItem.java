/*
 * Plain data holder for one quiz with two named options. Every field is read and written only
 * through the constructors or its own getter and setter, and amounts and percentages are kept as
 * strings.
 */
package com.albefen.jiuducaijing.live.widget;

public class QuizItem {

    private String guessingId;//竞猜ID
    private long createTime;
    private String name;
    private String remark;//描述
    private int playerType;
    private int state;
    private String yesTitle;
    private String noTitle;
    /**
     * Only the eleven-argument constructor sets it; the ten-argument one leaves it null.
     */
    private String totalMoney;
    /**
     * Kept as text, so any arithmetic needs parsing first.
     */
    private String yesPercent;
    private String noPercent;

    public String getNoTitle() {
        return noTitle;
    }

    public void setNoTitle(String noTitle) {
        this.noTitle = noTitle;
    }

    public String getYesPercent() {
        return yesPercent;
    }

    public void setYesPercent(String yesPercent) {
        this.yesPercent = yesPercent;
    }

    public String getNoPercent() {
        return noPercent;
    }

    public void setNoPercent(String noPercent) {
        this.noPercent = noPercent;
    }

    /**
     * Creates an empty item to be filled through setters; until then the strings are null and the
     * numbers zero.
     */
    public QuizItem() {
    }

    /**
     * Parameter order differs from field order: createTime comes first and guessingId fifth, so
     * positional calls must follow the parameters, not the fields.
     */
    public QuizItem(long createTime, String name, int playerType, int state, String guessingId, String remark, String yesTitle, String noTitle, String yesPercent, String noPercent) {
        this.guessingId = guessingId;
        this.createTime = createTime;
        this.name = name;
        this.remark = remark;
        this.playerType = playerType;
        this.state = state;
        this.yesTitle = yesTitle;
        this.noTitle = noTitle;
        this.yesPercent = yesPercent;
        this.noPercent = noPercent;
    }

    /**
     * Takes the same parameters as the ten-argument form plus totalMoney, which sits between
     * noTitle and yesPercent.
     */
    public QuizItem(long createTime, String name, int playerType, int state, String guessingId, String remark, String yesTitle, String noTitle, String totalMoney, String yesPercent, String noPercent) {
        this.guessingId = guessingId;
        this.createTime = createTime;
        this.name = name;
        this.remark = remark;
        this.playerType = playerType;
        this.state = state;
        this.yesTitle = yesTitle;
        this.noTitle = noTitle;
        this.totalMoney = totalMoney;
        this.yesPercent = yesPercent;
        this.noPercent = noPercent;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getYesTitle() {
        return yesTitle;
    }

    public void setYesTitle(String yesTitle) {
        this.yesTitle = yesTitle;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getGuessingId() {
        return guessingId;
    }

    public void setGuessingId(String guessingId) {
        this.guessingId = guessingId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }
}
