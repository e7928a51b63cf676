/*
 * Holds two strings, ninemoney and person, each with a getter and setter; values are stored
 * without checks and start null.
 */
package com.albefen.jiuducaijing.Class;

public class PersonNinemoney {
    private String ninemoney;
    private String person;

    public String getNinemoney() {
        return ninemoney;
    }

    public void setNinemoney(String ninemoney) {
        this.ninemoney = ninemoney;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }
}
