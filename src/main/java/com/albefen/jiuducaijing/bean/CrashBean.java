/*
 * Carries one crash report as nine String fields, all filled by the constructor and each readable
 * and replaceable through a getter and setter pair; nothing is checked, so any field may be null
 * or empty.
 */
package com.albefen.jiuducaijing.bean;

public class CrashBean {

    private String uuid;
    private String equType;
    private String centeros;
    private String versionCode;
    private String mobilePhone;
    private String reason;
    private String crashStack;
    private String userId;
    private String fingerPrint;

    /**
     * Arguments are stored in declaration order; the third, named center, lands in centeros and
     * the last in fingerPrint, so swapping two String arguments at a call site still compiles but
     * silently files the data under the wrong field.
     */
    public CrashBean(String uuid, String equType, String center, String versionCode, String mobilePhone,
                     String reason, String crashStack, String userId, String fingerPrint) {
        this.uuid = uuid;
        this.equType = equType;
        this.centeros = center;
        this.versionCode = versionCode;
        this.mobilePhone = mobilePhone;
        this.reason = reason;
        this.crashStack = crashStack;
        this.userId = userId;
        this.fingerPrint = fingerPrint;
    }

    /**
     * The fingerprint value is exposed only under the RomType name; there is no getFingerPrint, so
     * code reading the ninth constructor argument must use this pair.
     */
    public String getRomType() {
        return fingerPrint;
    }

    public void setRomType(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getEquType() {
        return equType;
    }

    public void setEquType(String equType) {
        this.equType = equType;
    }

    public String getCenteros() {
        return centeros;
    }

    public void setCenteros(String centeros) {
        this.centeros = centeros;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCrashStack() {
        return crashStack;
    }

    public void setCrashStack(String crashStack) {
        this.crashStack = crashStack;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
