/*
 * A callback that receives a named event with an untyped argument.
 */
package com.albefen.jiuducaijing.lives.helpdeskdemo.interfaces;

public interface IListener {

    void notifyEvent(String event, Object args);

}
