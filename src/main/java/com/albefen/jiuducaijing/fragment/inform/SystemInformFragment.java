/*
 * Shows one category of system messages as a paged list built on the base refresh-list template,
 * and opens the screen matching each message's kind when tapped. newInstance stores the category
 * as an int in the arguments, and handleArguments reads it back. The category chooses the adapter,
 * the empty-list text and the request loadData sends. onItemClick parses the message type and
 * routes it through the type constants to an activity, adding the extras that screen needs.
 */
package com.albefen.jiuducaijing.fragment.inform;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.activity.faqs.HYIssueActivity;
import com.albefen.jiuducaijing.activity.userData.HYAccountActivity;
import com.albefen.jiuducaijing.adapter.SystemMsgAdapter2;
import com.albefen.jiuducaijing.base.ARefreshBaseFragment;
import com.albefen.jiuducaijing.bean.SystemInformInfo;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.SystemInformPresenter;
import com.albefen.jiuducaijing.live.activity.HYQuizWebActivity;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;

/**
 * 消息
 */

public class SystemInformFragment extends ARefreshBaseFragment {
    /**
     * Category read from the arguments; 1 selects the official-messages empty text.
     */
    private int type;
    private static final String emptyOfficialTip = "您目前还没有收到官方消息哦";
    private static final String emptySecretaryTip = "您目前还没有收到小秘书消息哦";

    /**
     * These constants are matched against a message's msgType in onItemClick; a type without a
     * case is ignored when tapped.
     */
    public static final int liveType = 3;

    public static final int courseType = 5;

    public static final int profitType = 10;
    public static final int incomeType = 11;

    public static final int quizType = 23;

    public static final int accountType = 13;

    public static final int secondAccountType = 14;

    public static final int answerType = 25;

    /**
     * The factory stores the type in the arguments, so handleArguments can read it whenever the
     * fragment is created from them.
     */
    public static SystemInformFragment newInstance(int type) {
        SystemInformFragment fragment = new SystemInformFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        type = bundle.getInt("type");
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPresenter2();
    }

    @Override
    protected int getEmptyImageRes() {
        return R.mipmap.default_no_data;
    }

    @Override
    protected String getEmptyText() {
        // Type 1 gets the official tip; any other type, including 0, gets the secretary tip.
        return type == 1 ? emptyOfficialTip : emptySecretaryTip;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return onStart2();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    @Override
    protected void onItemClick(View view, int i) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Class cls = null;
        SystemInformInfo.ResultBean data = (SystemInformInfo.ResultBean) getItem(i);
        // Integer.valueOf throws NumberFormatException if msgType is null or not a number.
        // Example: msgType "5" matches courseType and opens the course page with the source id as
        // courseId.
        switch (Integer.valueOf(data.getMsgType())) {
            case liveType:
            // The message's source id is passed as the room id.
            bundle.putString("roomid", data.getSourceId());
            cls = HyLiveActivity.class;
            break;
            case quizType:
                cls = HYQuizWebActivity.class;
                bundle.putString("url", "https://www.app.example/appfinac/getGessingList");
                bundle.putString("title", "竞猜记录");
                intent.putExtras(bundle);
                break;
            case profitType:
            case incomeType:
            case answerType:
                cls = HYIssueActivity.class;
                // Profit, income and answer messages all open the same earnings page, with the
                // user's token, appType=2 and a fixed version code in the query.
                bundle.putString("url", "https://www.app.example/appfinace/profit" + "?accesstoken=" + UserInfo.getPerson().getToken() + "&appType=2&versionCode=3.2.28");
                bundle.putString("title", "我的收益");
                break;
            case accountType:
            case secondAccountType:
                cls = HYAccountActivity.class;
                // Account messages open the account screen with no extras.
                break;
            case courseType:
                bundle.putString("courseId", data.getSourceId());
                cls = HYVipDetailsActivity.class;
                break;
            default:
                // Types with no case return here, before any activity is started.
                return;
        }

        intent.setClass(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);

    }

    @Override
    protected void onItemChildClick(View view, int i) {

    }

    @Override
    protected void loadData() {
        ((SystemInformPresenter)presenter).loadSystemInform(type+"",pageIndex+"");
    }


    protected SystemMsgAdapter2 onStart2() {
        // The adapter is built with the same category type used for requests.
        return new SystemMsgAdapter2(type);
    }

    protected SystemInformPresenter createPresenter2() {
        return new SystemInformPresenter(this, context);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Set after super so it replaces any background the base setup applied.
        rootView.setBackgroundColor(Color.parseColor("#f2f2f2"));
    }
}
