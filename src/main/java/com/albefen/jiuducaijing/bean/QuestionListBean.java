/*
 * Holds three strings for one question entry, set together by the constructor and each read or
 * replaced through its own getter and setter.
 */
package com.albefen.jiuducaijing.Bean;

public class QuestionListBean {
    private String id;
    private String fcnmesgtitle;
    private String createtime;

    /**
     * As the only constructor, it takes all three values at once; nothing here checks them, so
     * null passes through.
     */
    public QuestionListBean(String id, String fcnmesgtitle, String createtime) {
        this.id = id;
        this.fcnmesgtitle = fcnmesgtitle;
        this.createtime = createtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFcnmesgtitle() {
        return fcnmesgtitle;
    }

    public void setFcnmesgtitle(String fcnmesgtitle) {
        this.fcnmesgtitle = fcnmesgtitle;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
