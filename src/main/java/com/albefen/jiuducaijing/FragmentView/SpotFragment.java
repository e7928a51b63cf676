/*
 * A fragment that only inflates the other-live layout and finds its drag grid, returning that view
 * without data or listeners.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.albefen.jiuducaijing.R;

public class SpotFragment extends OtherLiveFragment {
    GridView gridView;
    View contentView;
    /**
     * This override does not call super, so the view creation of OtherLiveFragment is not run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_other_live, container, false);
        gridView = (GridView) contentView.findViewById(R.id.other_dragGridView);
        return contentView;
    }
}
