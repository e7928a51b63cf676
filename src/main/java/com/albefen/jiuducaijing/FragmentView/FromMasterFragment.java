/*
 * Shows a fixed layout with no logic of its own: it inflates fragment_from_master and adds no
 * listeners, data or state.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albefen.jiuducaijing.R;

public class FromMasterFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_from_master, container, false);
    }
}
