package com.albefen.jiuducaijing.Class;

import android.content.Context;

/** The header's drop-down menu. */
public class UserMenu extends PopMenu {

    public UserMenu(Context context) {
        super(context);
    }
}
