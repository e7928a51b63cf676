/*
 * Shows the no-broadcast placeholder: the fragment only inflates fragment_not_broadcasting,
 * unattached to the container, and returns it with no behavior of its own.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albefen.jiuducaijing.R;

/**
 * 暂无直播
 */
public class NotBroadcastingFragment extends Fragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_not_broadcasting,container,false);
    }
}
