/*
 * Gson holder for one quote, with each field bound to a capitalised JSON key.
 */
package com.albefen.jiuducaijing.Class;

import com.google.gson.annotations.SerializedName;

/** One quote of the market list: code, name, last price, previous close and volume. */
public class Market {
    /**
     * SerializedName binds the JSON key Symbol to this lower-case field; without it Gson would
     * look for symbol and leave the field null.
     */
    @SerializedName("Symbol")
    private String symbol;
    @SerializedName("Name")
    private String name;
    @SerializedName("NewPrice")
    private String newPrice;
    @SerializedName("LastClose")
    private String lastClose;
    /**
     * Also text and null until set.
     */
    @SerializedName("Volume")
    private String volume;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    public String getLastClose() {
        return lastClose;
    }

    public void setLastClose(String lastClose) {
        this.lastClose = lastClose;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
