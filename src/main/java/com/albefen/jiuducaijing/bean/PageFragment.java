/*
 * Fragment base that calls the subclass's refreshView on every onResume, after super.onResume
 * completes.
 */
package com.albefen.jiuducaijing.Bean;

import android.support.v4.app.Fragment;

public abstract class PageFragment extends Fragment {

    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();

    }

    public abstract void refreshView();

}
