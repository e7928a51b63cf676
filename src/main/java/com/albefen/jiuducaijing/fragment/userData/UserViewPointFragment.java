/*
 * Lists the viewpoints of the current UserInfo person on top of ARefreshBaseFragment, which
 * supplies pageIndex, presenter, adapter and getItem. loadData asks CircleHostPresenter for the
 * page at pageIndex for the userId captured in initViews. The delete button opens a confirmation
 * dialog whose confirm action hands the row's title id, type and position to loadHostDetail, and
 * onPageSelected removes the row at the index it receives. Tapping a row opens its detail page in
 * HYViewWebActivity, and any activity result reloads the list through onRetry.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.adapter.HostCircleAdapter;
import com.albefen.jiuducaijing.base.ARefreshBaseFragment;
import com.albefen.jiuducaijing.bean.HostCircleInfo;
import com.albefen.jiuducaijing.view.PageSelectView;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.presenter.CircleHostPresenter;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;

public class UserViewPointFragment extends ARefreshBaseFragment implements PageSelectView {
    private String userId;

    @Override
    protected void initViews() {
        // Assigned before super.initViews() so userId is already set if the base setup triggers
        // loadData, which sends it.
        userId = UserInfo.getPerson().getUserid();
        super.initViews();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * presenter and adapter are later cast to CircleHostPresenter and HostCircleAdapter, so
     * overrides of newPresenter and newAdapter must keep returning those types or subclasses of
     * them.
     */
    protected CircleHostPresenter newPresenter() {
        return new CircleHostPresenter(this, context);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return newAdapter();
    }

    @Override
    protected void onItemChildClick(View view, int position) {
        switch (view.getId()) {
            case R.id.delete_tv:
                // The row is looked up again by position only when confirm is pressed, and its
                // numeric type is turned into a String by concatenation before it goes to
                // loadHostDetail.
                new AlertDialogBuilder(activity)
                        .create()
                        .setTitle("消息提示")
                        .setMessage("观点删除后不能恢复，确定要删除吗？")
                        .setPositiveButton("确认", v -> ((CircleHostPresenter) presenter).loadHostDetail(((HostCircleInfo.ResultBean) getItem(position)).getTitleid(),
                                ((HostCircleInfo.ResultBean) getItem(position)).getType() + "", position))
                        .setNegativeButton("取消", v -> {

                        }).show();
                break;
        }
    }

    @Override
    protected void onItemClick(View view, int position) {
        HostCircleInfo.ResultBean item = (HostCircleInfo.ResultBean) getItem(position);
        Intent intent = new Intent(context, HYViewWebActivity.class);
        Bundle bundle = new Bundle();
        // The detail address carries the item's title id and the token read from UserInfo at click
        // time, so it reflects whichever person is stored then.
        bundle.putString("url", "https://www.finance-app.example/Appfinac/viewpoint_detail?id=" + item.getTitleid() + "&accesstoken=" + UserInfo.getPerson().getToken() + "&appType=2&versionCode=3.2.28");
        bundle.putString("title", "观点详情");
        bundle.putBoolean("isShare", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void loadData() {
        ((CircleHostPresenter) presenter).loadHostCircle(pageIndex, userId);
    }

    protected HostCircleAdapter newAdapter() {
        return new HostCircleAdapter();
    }

    /**
     * code is used directly as the adapter position of the row to remove.
     */
    @Override
    public void onPageSelected(int code) {
        ((HostCircleAdapter) adapter).remove(code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result reloads the list, whatever its request or result code.
        onRetry();
    }
}
