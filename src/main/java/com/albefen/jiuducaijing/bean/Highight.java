/*
 * Exposes four String fields through getters only; no setter or constructor assigns them, so they
 * stay null unless filled reflectively.
 */
package com.albefen.jiuducaijing.Bean;

/** A replay row of Api/TVideo/videoHistory. */
public class Highight {
    private String title;
    private String thumb;
    private String createtime;
    private String clickcount;

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getClickcount() {
        return clickcount;
    }
}
