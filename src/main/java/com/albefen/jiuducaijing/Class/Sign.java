package com.albefen.jiuducaijing.Class;

/** The sign-in count as Api/User/getsigns returns it. */
public class Sign {
    private int signcount;

    public int getSigncount() {
        return signcount;
    }

    public void setSigncount(int signcount) {
        this.signcount = signcount;
    }
}
