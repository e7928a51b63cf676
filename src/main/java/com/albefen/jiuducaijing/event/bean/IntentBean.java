/*
 * Carries one Android Intent, given at construction and replaceable by the setter; the reference
 * is stored and returned as is.
 */
package com.albefen.jiuducaijing.event.bean;

import android.content.Intent;

public class IntentBean {
    private Intent intent;

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public IntentBean(Intent intent) {
        this.intent = intent;
    }
}
