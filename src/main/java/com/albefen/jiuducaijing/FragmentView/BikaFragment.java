/*
 * Inflates the other-live layout and keeps its root view and drag grid in fields. This override
 * does not call the inherited onCreateView.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.albefen.jiuducaijing.R;

public class BikaFragment extends OtherLiveFragment {
    View contentView;
    GridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_other_live, container, false);
        // The grid is looked up only so that it is held in a field; this fragment gives it no
        // adapter.
        gridView= (GridView) contentView.findViewById(R.id.other_dragGridView);
        return contentView;
    }

}
