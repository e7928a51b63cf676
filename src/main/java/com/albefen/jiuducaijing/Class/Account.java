/*
 * Plain holder of three text fields with getters and setters, each null until set.
 */
package com.albefen.jiuducaijing.Class;

/** The anchor's account as Api/User/getbalance returns it. */
public class Account {
    /**
     * Held as text, like ninemoney; parse both before any arithmetic.
     */
    private String balance;
    private String nickname;
    private String ninemoney;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNinemoney() {
        return ninemoney;
    }

    public void setNinemoney(String ninemoney) {
        this.ninemoney = ninemoney;
    }
}
