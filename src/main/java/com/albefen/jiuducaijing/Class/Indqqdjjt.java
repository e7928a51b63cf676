/*
 * Holds two strings, ljqdts and dqqdjjt, each with a getter and setter and no other logic; both
 * start null.
 */
package com.albefen.jiuducaijing.Class;

public class Indqqdjjt {
  private  String ljqdts;
  private  String dqqdjjt;

    public String getLjqdts() {
        return ljqdts;
    }

    public void setLjqdts(String ljqdts) {
        this.ljqdts = ljqdts;
    }

    public String getDqqdjjt() {
        return dqqdjjt;
    }

    public void setDqqdjjt(String dqqdjjt) {
        this.dqqdjjt = dqqdjjt;
    }
}
