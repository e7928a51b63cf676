/*
 * Shows a list of shows for the user id passed in the fragment arguments. onCreateView builds the
 * presenter, the loading dialog and a vertical layout manager, then requests one load. The
 * ShowView callbacks then update the screen: showList installs the data, showContent reveals zwjm,
 * and refreshAccessToken fetches a new token through AccessTokenRequester.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.Bean.Show;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.adapter.ShowAdapter;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.presenter.ShowPresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.account.LoadingDialog;

import java.util.ArrayList;

/**
 * 他人主页秀
 */
public class ShowFtagment extends Fragment implements ShowView {

    @BindView(R.id.zwjm)
    NestedScrollView zwjm;
    /**
     * Looked up with findViewById in onCreateView rather than bound by ButterKnife, so the
     * generated binding does not touch it.
     */
    RecyclerView recyclerView;
    //显现秀界面的view
    View rootView;
    //秀的集合
    ArrayList<Show> showList;
    //秀Adapter
    ShowAdapter adapter;
    //P层
    ShowPresenter presenter;
    //LoadingDialog加载转圈等待对象
    public LoadingDialog helper;
    String userIdTag;
    //用来存放根Id
    String userId;

    /**
     * Created once per view and attached to the RecyclerView each time showList receives data.
     */
    private LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_show, container, false);
        ButterKnife.bind(this, rootView);
        //实例化P层
        presenter = new ShowPresenter(this);
        //LoadingDialog加载转圈等待对象实例化
        helper = new LoadingDialog(getActivity());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.show);
        Bundle bundle = getArguments();
        // Without the "useidto" key, userId stays null and no load is requested.
        userId = bundle.getString("useidto");

        //实例化LinearLayoutManager对象
        layoutManager = new LinearLayoutManager(getActivity());
        //给LinearLayoutManager设置方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        //第一次加载是在OnCreateView中实现
        if (userId != null) {
            presenter.loadShows(userId);
        }

        return rootView;
    }

    @Override
    public void showList(ArrayList<Show> list) {

        //避免页面数据混乱，先清除，再重新赋值
        if (showList != null) {
            // The previous list is emptied and dropped. If the new list is null, the old adapter
            // stays in place and zwjm is left unchanged.
            showList.clear();
            showList = null;
        }
        showList = list;
        if (showList != null) {
            //实例化ShowAdapter对象
            adapter = new ShowAdapter(showList, getActivity());
            //给ShowAdapter设置管理器
            recyclerView.setLayoutManager(layoutManager);
            //RecyclerView绑定Adapter
            recyclerView.setAdapter(adapter);
            LogUtils.logDebug("msgs", list + "");
            // zwjm is hidden once a list is shown; showContent makes it visible again.
            zwjm.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshAccessToken() {
        // Passes the loading dialog to the requester while the token is fetched.
        new AccessTokenRequester().request(getActivity(), "http://api.newsapp.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", helper);
    }

    @Override
    public void showContent() {
        zwjm.setVisibility(View.VISIBLE);
    }
}
