/*
 * Fragment that shows a vertical RecyclerView list fed by MyCirRecAdapter, built from the hosting
 * activity in onCreateView.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albefen.jiuducaijing.MyAdapter.MyCirRecAdapter;
import com.albefen.jiuducaijing.R;

/**
 * 关注页面  圈子列表
 */
public class AttentionCircleFragment extends Fragment {

View rootView;
  RecyclerView recyclerView;
  LinearLayoutManager layoutManager;
    private MyCirRecAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         rootView = inflater.inflate(R.layout.fragment_attention_circle, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_circle);
        adapter = new MyCirRecAdapter(getActivity());
        // This first LinearLayoutManager is replaced two lines below by the one kept in
        // layoutManager, which is the one the list uses.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return rootView;
    }
}
