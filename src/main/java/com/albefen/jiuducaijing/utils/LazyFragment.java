/*
 * A support Fragment that implements both VisibilityListener callbacks as empty methods, so
 * subclasses override only what they need.
 */
package com.albefen.jiuducaijing.utils;

import android.support.v4.app.Fragment;

public class LazyFragment extends Fragment implements VisibilityListener {

    @Override
    public void onVisibleToUser() {

    }

    @Override
    public void onInvisibleToUser() {

    }
}
