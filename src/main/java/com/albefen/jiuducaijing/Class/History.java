/*
 * Holder of one history entry with one-line getters and setters and no logic.
 */
package com.albefen.jiuducaijing.Class;

/** One watched video of the watch history: its cover, title, teacher, length and viewers, and its edit-mode state. */
public class History {
    private int id;
    /**
     * An int, not text, unlike the other display fields; it stays 0 until set.
     */
    private int imgRes;
    private String title;
    private String teacher;
    private String time;
    /**
     * An int count, 0 until set.
     */
    private int peopleNum;
    /**
     * Both flags start false, so a new entry is unchecked and isShow is false until set.
     */
    private boolean isChecked;
    private boolean isShow;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getImgRes() { return imgRes; }
    public void setImgRes(int imgRes) { this.imgRes = imgRes; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTeacher() { return teacher; }
    public void setTeacher(String teacher) { this.teacher = teacher; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public int getPeopleNum() { return peopleNum; }
    public void setPeopleNum(int peopleNum) { this.peopleNum = peopleNum; }
    public boolean isChecked() { return isChecked; }
    /**
     * The setter names carry an Is prefix that the getters lack; any code using bean naming must
     * match both forms.
     */
    public void setIsChecked(boolean isChecked) { this.isChecked = isChecked; }
    public boolean isShow() { return isShow; }
    public void setIsShow(boolean isShow) { this.isShow = isShow; }
}
