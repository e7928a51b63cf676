/*
 * Extends BaseInfo with four string fields and plain accessors, and holds no logic. The
 * forced-update flag is text rather than a boolean, so callers compare its string value. Every
 * field, including that flag, is null until its setter runs.
 */
package com.albefen.jiuducaijing.bean;

public class UpdateInfo extends BaseInfo {
    private String versionnum;//版本号
    private String apkurl;//app更新地址
    private String isStrong;//是否强制更新
    private String versionDes;//版本描述

    public String getVersionnum() {
        return versionnum;
    }

    public void setVersionnum(String versionnum) {
        this.versionnum = versionnum;
    }

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    public String getIsStrong() {
        return isStrong;
    }

    public void setIsStrong(String isStrong) {
        this.isStrong = isStrong;
    }

    public String getVersionDes() {
        return versionDes;
    }

    public void setVersionDes(String versionDes) {
        this.versionDes = versionDes;
    }
}
