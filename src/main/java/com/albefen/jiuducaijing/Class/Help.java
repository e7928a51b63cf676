/*
 * Wraps one string with a getter and setter; it stays null until setHelpTest is called.
 */
package com.albefen.jiuducaijing.Class;

public class Help
{
    private String helpTest;

    public Help() {
    }

    public String getHelpTest() {
        return helpTest;
    }

    public void setHelpTest(String helpTest) {
        this.helpTest = helpTest;
    }
}
