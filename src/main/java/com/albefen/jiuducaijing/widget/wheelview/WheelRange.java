package com.albefen.jiuducaijing.widget.wheelview;

/**
 * Range
 */
public class WheelRange {
    private int start;
    private int count;

    /**
     * Default constructor. Defines range 0 - 0.
     */
    public WheelRange() {
        this(0, 0);
    }

    /**
     * Constructor
     *
     * @param start The range start
     * @param count The range count
     */
    public WheelRange(int start, int count) {
        this.start = start;
        this.count = count;
    }

    /**
     * Gets start of range
     *
     * @return the integer
     */
    public int getStart() {
        return start;
    }

    /**
     * Gets end of range
     *
     * @return the integer
     */
    public int getEnd() {
        // The end is inclusive. Start 3 with count 4 gives end 6. Count 0 gives start - 1, so
        // contains is then always false.
        return getStart() + getCount() - 1;
    }

    /**
     * Gets count size
     *
     * @return the integer
     */
    public int getCount() {
        return count;
    }

    /**
     * Contains flag
     *
     * @param value Value
     * @return the boolean
     */
    public boolean contains(int value) {
        return value >= getStart() && value <= getEnd();
    }
}
