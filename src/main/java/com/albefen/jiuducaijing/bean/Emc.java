package com.albefen.jiuducaijing.Bean;

/** The chat account that Api/TAccount/appequipment gives a new device. */
public class Emc {
    private String emcid;
    private String emcpwd;

    public String getEmcid() {
        return emcid;
    }

    public String getEmcpwd() {
        return emcpwd;
    }
}
