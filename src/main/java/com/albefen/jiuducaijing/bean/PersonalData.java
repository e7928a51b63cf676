/*
 * Read-only profile header: eight String fields with getters, but no setters or constructor.
 * Nothing in the class assigns them, so each getter returns null until something writes the
 * private fields directly, for example by reflection.
 */
package com.albefen.jiuducaijing.Bean;

/** A user's page head as Api/Tpersonal/focusUsersInfo returns it; focus "2" when I follow them. */
public class PersonalData {
    private String nickname;
    private String headimage;
    private String signature;
    private String gender;
    private String gradeid;
    /**
     * Both counts are text, so parse them before comparing or adding.
     */
    private String focusnum;
    private String focusnumbymy;
    private String focus;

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

    public String getFocusnum() {
        return focusnum;
    }

    public String getFocusnumbymy() {
        return focusnumbymy;
    }

    public String getFocus() {
        return focus;
    }
}
