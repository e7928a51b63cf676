/*
 * Mutable holder of five string fields, each with a getter and setter and only the default
 * constructor, so every field starts null.
 */
package com.albefen.jiuducaijing.Class;

public class Details {
    /**
     * Stored as text, so any arithmetic needs parsing by the caller and fails on null or
     * non-numeric input.
     */
    private  String realprice;
    private  String specialdes;
    private  String paymentby;
    private  String createtime;
    private  String ry;

    public String getRealprice() {
        return realprice;
    }

    public void setRealprice(String realprice) {
        this.realprice = realprice;
    }

    public String getSpecialdes() {
        return specialdes;
    }

    public void setSpecialdes(String specialdes) {
        this.specialdes = specialdes;
    }

    public String getPaymentby() {
        return paymentby;
    }

    public void setPaymentby(String paymentby) {
        this.paymentby = paymentby;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getRy() {
        return ry;
    }

    public void setRy(String ry) {
        this.ry = ry;
    }
}
