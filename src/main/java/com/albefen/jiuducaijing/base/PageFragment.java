/*
 * Base fragment that calls the subclass's loadData on every resume, so the page reloads each time
 * it returns; onPageHidden does nothing by default.
 */
package com.albefen.jiuducaijing.base;

import android.support.v4.app.Fragment;

public abstract class PageFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
       loadData();
    }

    public void onPageHidden(){
        
    }
    public abstract void loadData();
}
