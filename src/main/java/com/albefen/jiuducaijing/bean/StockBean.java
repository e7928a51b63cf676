/*
 * Row of four text fields (name, point, price and rate) with getters and setters. Nothing converts
 * or validates them, so numeric use needs parsing that guards against null and empty strings.
 */
package com.albefen.jiuducaijing.bean;

public class StockBean {
    private String name;
    private String point;
    private String price;
    private String rate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
