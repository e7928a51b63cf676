/*
 * Holds four strings about an app version, namely an apk URL, the isStrong value, a version number
 * and a description, built at once by the four-argument constructor or field by field after the
 * empty one.
 */
package com.albefen.jiuducaijing.Bean;

public class VersionUpdate {
    private String apkurl;
    /**
     * Stored as a string, not a boolean, and never parsed here.
     */
    private String isStrong;
    private String versionnum;
    private String versionDes;

    public VersionUpdate(String apkurl, String isStrong, String versionnum, String versionDes) {
        this.apkurl = apkurl;
        this.isStrong = isStrong;
        this.versionnum = versionnum;
        this.versionDes = versionDes;
    }

    /**
     * Leaves all four fields null until set.
     */
    public VersionUpdate() {
    }

    public String getVersionDes() {
        return versionDes;
    }

    public void setVersionDes(String versionDes) {
        this.versionDes = versionDes;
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

    public String getVersionnum() {
        return versionnum;
    }

    public void setVersionnum(String versionnum) {
        this.versionnum = versionnum;
    }
}
