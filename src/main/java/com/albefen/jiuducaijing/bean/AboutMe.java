/*
 * Holds seven string fields, versinname through versionnum, each with its own getter and setter.
 * As a BaseInfo it can also wrap a nested AboutMe in result, which has a getter but no setter, so
 * the outer object and the one it holds are the same class.
 */
package com.albefen.jiuducaijing.bean;

public class AboutMe extends BaseInfo {
    /** The reply of TSetup/aboutus carries these fields in its result. */
    private AboutMe result;
    private String versinname;
    private String apkurl;
    private String companytel;
    private String companyemail;
    private String addresscn;
    private String copyright;
    private String versionnum;

    public AboutMe() {

    }

    /**
     * Takes the seven strings in field declaration order. Because every parameter is a String,
     * swapping two arguments still compiles and silently stores values in the wrong fields. result
     * is left null.
     */
    public AboutMe(String versinname, String apkurl, String companytel, String companyemail, String addresscn, String copyright, String versionnum) {
        this.versinname = versinname;
        this.apkurl = apkurl;
        this.companytel = companytel;
        this.companyemail = companyemail;
        this.addresscn = addresscn;
        this.copyright = copyright;
        this.versionnum = versionnum;
    }

    /**
     * No constructor or setter here assigns result, so right after either constructor this returns
     * null; callers reading the nested fields must check for that.
     */
    public AboutMe getResult() {
        return result;
    }

    public String getVersinname() {
        return versinname;
    }

    public void setVersinname(String versinname) {
        this.versinname = versinname;
    }

    public String getApkurl() {
        return apkurl;
    }

    public String getVersionnum() {
        return versionnum;
    }

    public void setVersionnum(String versionnum) {
        this.versionnum = versionnum;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    public String getCompanytel() {
        return companytel;
    }

    public void setCompanytel(String companytel) {
        this.companytel = companytel;
    }

    public String getCompanyemail() {
        return companyemail;
    }

    public void setCompanyemail(String companyemail) {
        this.companyemail = companyemail;
    }

    public String getAddresscn() {
        return addresscn;
    }

    public void setAddresscn(String addresscn) {
        this.addresscn = addresscn;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }
}
