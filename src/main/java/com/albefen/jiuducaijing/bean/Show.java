/*
 * Describes one schedule row with a date-time, weekday, program id, time and name, all kept as
 * strings with plain getters and setters.
 */
package com.albefen.jiuducaijing.Bean;

/**
 * No constructor is declared, so instances start with all five fields null and are filled one
 * setter at a time.
 */
public class Show{
     private String prdatetime;
    private String weekday;
    private String programid;
    private String progtime;
    private String progname;

    public String getPrdatetime() {
        return prdatetime;
    }

    public void setPrdatetime(String prdatetime) {
        this.prdatetime = prdatetime;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getProgramid() {
        return programid;
    }

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    public String getProgtime() {
        return progtime;
    }

    public void setProgtime(String progtime) {
        this.progtime = progtime;
    }

    public String getProgname() {
        return progname;
    }

    public void setProgname(String progname) {
        this.progname = progname;
    }
}
