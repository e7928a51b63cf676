/*
 * Carries one boolean through a public field that callers read and write directly, with no
 * accessors.
 */
package com.albefen.jiuducaijing.event.bean;

public class SwitchBean {
    public boolean enabled;

    public SwitchBean(boolean enabled) {
        this.enabled = enabled;
    }
}
