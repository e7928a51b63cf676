/*
 * Reports Home-key presses by listening for the system close-dialogs broadcast and checking its
 * reason extra. Set a listener, then pair startWatch with stopWatch. The watching flag makes
 * stopWatch do nothing unless a watch is running.
 */
package com.albefen.jiuducaijing.Live.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Tells when the Home key is pressed, from the system's close-dialogs broadcast. */
public class HomeWatcher {
    public interface OnHomePressedListener {
        void onHomePressed();
    }

    private final Context context;
    private OnHomePressedListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // Other reasons arrive on the same broadcast and are ignored. With no listener set,
            // presses are dropped.
            if (listener != null && "homekey".equals(intent.getStringExtra("reason"))) {
                listener.onHomePressed();
            }
        }
    };
    private boolean watching;

    public HomeWatcher(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        watching = true;
    }

    public void stopWatch() {
        if (watching) {
            // unregisterReceiver throws for a receiver that is not registered, so it runs only
            // while watching is true.
            context.unregisterReceiver(receiver);
            watching = false;
        }
    }
}
