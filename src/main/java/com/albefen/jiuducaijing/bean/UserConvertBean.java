/*
 * Groups user profile values as public fields with no accessors, so any code can read or write
 * them directly. Only roomcode starts non-null, as an empty string. circle and ninemoney are ints
 * defaulting to 0, and medalgrade is typed Object.
 */
package com.albefen.jiuducaijing.bean;

public class UserConvertBean {
   public String phone;
    public String address;
    public String nickName;
    public String headimage;
    public Object medalgrade;
    public String isvip;
   public String apprenticeType;
   public String earnmoney;
    public int circle;
    public String friends;
    public String award;
   public String email;
    public String signature;
    public String gender;
    public String gradeid;
    public String isPlan;
    public String roomcode="";
    public String fcncollectnum;
    public int ninemoney;
    public String focusnum;
    public String focusnumbymy;
}
