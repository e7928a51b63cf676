/*
 * Turns an action code into an analytics event through one eager singleton: codes "0", "1", "2",
 * "5", "6" and "7" map in order to event types 1 to 6, each sent with the given id and a fixed 2.
 */
package com.albefen.jiuducaijing.utils;

import com.albefen.jiuducaijing.network.BuriedPointTracker;

public class ActionDispatcher {
    private static final ActionDispatcher INSTANCE = new ActionDispatcher();

    public static ActionDispatcher getInstance() {
        return INSTANCE;
    }

    private ActionDispatcher() {
    }

    public void reportAction(String action, int id) {
        // Codes outside the six cases send nothing, and a null action throws NullPointerException
        // because a String switch calls hashCode first.
        switch (action) {
            case "0":
                BuriedPointTracker.sendBuriedPoint(id, 2, 1);
                break;
            case "1":
                BuriedPointTracker.sendBuriedPoint(id, 2, 2);
                break;
            case "2":
                BuriedPointTracker.sendBuriedPoint(id, 2, 3);
                break;
            case "5":
                BuriedPointTracker.sendBuriedPoint(id, 2, 4);
                break;
            case "6":
                BuriedPointTracker.sendBuriedPoint(id, 2, 5);
                break;
            case "7":
                BuriedPointTracker.sendBuriedPoint(id, 2, 6);
                break;
        }
    }
}
