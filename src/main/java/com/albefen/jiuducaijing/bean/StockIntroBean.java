/*
 * Stock row built through its only constructor from name, percent and price; job and index start
 * null. setIndex returns this, so it chains right after construction, for example new
 * StockIntroBean(name, percent, price).setIndex("1"). The other setters return void.
 */
package com.albefen.jiuducaijing.bean;

public class StockIntroBean {
    private String job;
    private String name;
    private String percent;
    private String price;

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String index;

    public String getIndex() {
        return index;
    }

    /**
     * No no-argument constructor is declared, so code that creates rows must supply these three
     * values.
     */
    public StockIntroBean(String name, String percent, String price) {
        this.name = name;
        this.percent = percent;
        this.price = price;
    }

    public StockIntroBean setIndex(String index) {
        this.index = index;
        return this;
    }
}
