/*
 * Holder for two string fields and one double, each with a getter and setter.
 */
package com.albefen.jiuducaijing.Class;

public class Experience {
    private String syjyz;
    private String gradeid;
    /**
     * A primitive double, so it reads 0.0 rather than null before setBfb runs.
     */
    private double bfb;

    public String getSyjyz() {
        return syjyz;
    }

    public void setSyjyz(String syjyz) {
        this.syjyz = syjyz;
    }

    public String getGradeid() {
        return gradeid;
    }

    public void setGradeid(String gradeid) {
        this.gradeid = gradeid;
    }

    public double getBfb() {
        return bfb;
    }

    public void setBfb(double bfb) {
        this.bfb = bfb;
    }
}
