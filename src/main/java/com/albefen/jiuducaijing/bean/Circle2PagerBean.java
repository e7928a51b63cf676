package com.albefen.jiuducaijing.Bean;

/** The user id whose page is shown, handed to that page's tabs as a sticky EventBus event. */
public class Circle2PagerBean {
    private final String user;

    public Circle2PagerBean(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }
}
