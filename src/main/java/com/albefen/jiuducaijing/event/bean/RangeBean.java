/*
 * Holds either a start/end pair or a single level, depending on which constructor is used. Fields
 * not set by that constructor keep Java's default of 0.
 */
package com.albefen.jiuducaijing.event.bean;

public class RangeBean {
    private int start;
    private int end;
    private int level;

    /**
     * level is left at 0 with this constructor.
     */
    public RangeBean(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /**
     * start and end are left at 0 with this constructor, so getStart and getEnd return 0 unless
     * set later.
     */
    public RangeBean(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
