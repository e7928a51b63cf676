/*
 * Shows a fragment whose whole content is the fragment_works layout, inflated without attaching it
 * to the container because the fragment manager adds the returned view itself.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albefen.jiuducaijing.R;

/**
 * 作用：作品 (the first page of FollowDetailsActivity, beside BriefIntroductionFragment)
 */
public class WorksFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_works, container, false);
    }
}
