package com.albefen.jiuducaijing.Class;

/** The phone an SMS code was sent to and that code, kept to check what the user types back. */
public class FindPass {
    private String phone;
    private String random;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
