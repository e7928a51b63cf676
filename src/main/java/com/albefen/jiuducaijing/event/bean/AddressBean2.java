/*
 * Mutable holder for a contact address with city, zip, phone, email and street address fields.
 * Each is a String that stays null until its setter runs, and getters return the value exactly as
 * stored, with no checks.
 */
package com.albefen.jiuducaijing.event.bean;

public class AddressBean2 {

    String city;
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }


    String zip;

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    String phone;/*手机号*/

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Declared after its accessors, which Java allows; where it sits has no effect on behavior.
     */
    String email;/*电子邮箱*/

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    String address;/*地址*/
}
