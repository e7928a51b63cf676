package com.albefen.jiuducaijing.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.FragmentPageAdapter;

import java.util.ArrayList;

/**
 * The anchor's page in the live room: his viewpoints and his stock picks, one page each; both
 * read "anchorId" from the room's arguments, which this fragment hands on.
 */
public class LiveAnchorFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(new HyLiveAnchorViewFragment());
        pages.add(new HyLiveAnchorOptionalFragment());
        for (Fragment page : pages) {
            page.setArguments(getArguments());
        }
        ViewPager pager = new ViewPager(getContext());
        pager.setId(R.id.view_pager);
        pager.setAdapter(new FragmentPageAdapter(getChildFragmentManager(), pages));
        return pager;
    }
}
