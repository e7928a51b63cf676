package com.albefen.jiuducaijing.Utils;

import android.support.v4.app.Fragment;

/** A page of a pager that is told when its pager page is shown or hidden. */
public abstract class MainResume extends Fragment {

    public void onVisible() {
    }

    public void onHidden() {
    }

    public void onInvisible() {
        onHidden();
    }
}
