/*
 * Holds one user row with id, type, nickname, head image, signature, gender and grade, all as
 * strings.
 */
package com.albefen.jiuducaijing.Bean;

/** A row of my fans or of the users I follow (Api/TUser/getmyfans, getmyfocus). */
public class PeopleConcernedItem {
    /**
     * Only getters exist, so the methods here cannot change any field; each stays null unless
     * filled by other means.
     */
    private String userid;
    private String usertype;
    private String nickname;
    private String headimage;
    private String signature;
    private String gender;
    private String gradeid;

    public String getUserid() {
        return userid;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getSignature() {
        return signature;
    }

    public String getGender() {
        return gender;
    }

    public String getGradeid() {
        return gradeid;
    }
}
