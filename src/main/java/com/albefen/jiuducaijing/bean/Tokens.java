/*
 * Holds three strings, token, type and expires, with plain accessors, and does not extend
 * BaseInfo.
 */
package com.albefen.jiuducaijing.Bean;

/** An access token as Api/TAccount/accesstoken gives it: type "1" anonymous, "2" signed in. */
public class Tokens {
    private String token;
    private String type;
    /**
     * expires is raw text; nothing in this class parses it or compares it with the clock.
     */
    private String expires;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }
}
