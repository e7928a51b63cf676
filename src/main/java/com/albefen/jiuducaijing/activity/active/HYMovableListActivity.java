/*
 * Shows one of two server lists in a single RecyclerView, chosen by the type extra. initViews
 * starts the AccountPresenter, and its dismissLoading callback sets up the list and asks for the
 * matching data. The data comes back through onMovableList or onOpenAccountList. Each callback
 * binds a new adapter to the same RecyclerView and opens a detail screen for a tapped item.
 */
package com.albefen.jiuducaijing.activity.active;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.MovableAdapter;
import com.albefen.jiuducaijing.adapter.OpenAccountAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.MovableListBean;
import com.albefen.jiuducaijing.bean.OpenAccountBean;
import com.albefen.jiuducaijing.presenter.AccountPresenter;
import com.albefen.jiuducaijing.view.MovableAccountView;

import java.util.List;

/**
 * 活动专区 (extra type "MOVABLE") or 开户 ("OPEN_ACCOUNT"): a list; an item opens its page.
 */
public class HYMovableListActivity extends BaseActivity<AccountPresenter> implements MovableAccountView {

    /**
     * The title extra, or empty when absent; it labels the title bar and is passed on to
     * open-account pages.
     */
    private String title;
    /**
     * Any value other than OPEN_ACCOUNT, including the default MOVABLE, loads the activity list.
     */
    private String type;
    private RecyclerView list;
    private MovableAdapter movableAdapter;
    private OpenAccountAdapter openAccountAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_movable_list;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        title = extras.getString("title", "");
        type = extras.getString("type", "MOVABLE");
    }

    @Override
    protected void initViews() {
        presenter = new AccountPresenter(this, this);
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {
        // The list is looked up here rather than in initViews, so it is null until dismissLoading
        // runs; both list callbacks bind to it and depend on that order.
        list = findViewById(R.id.movable_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        refreshMovableAccount();
    }

    @Override
    public void refreshMovableAccount() {
        if ("OPEN_ACCOUNT".equals(type)) {
            presenter.loadOpenAccount();
        } else {
            presenter.loadMovableList();
        }
    }

    @Override
    public void onMovableList(List<MovableListBean.ResultBean> movableList) {
        // A fresh adapter is bound on each call and replaces any earlier one, so a repeated load
        // rebuilds the list instead of appending to it.
        movableAdapter = new MovableAdapter();
        movableAdapter.bindToRecyclerView(list);
        movableAdapter.setNewData(movableList);
        movableAdapter.setOnItemClickListener((adapter, view, position) -> {
            MovableListBean.ResultBean item = movableAdapter.getItem(position);
            startActivity(new Intent(this, HYMoveableActivity.class)
                    .putExtra("url", item.getUrl())
                    .putExtra("activityid", item.getActivityid())
                    .putExtra("title", item.getTheme()));
        });
    }

    @Override
    public void onOpenAccountList(List<OpenAccountBean.ResultBean> openAccountList) {
        openAccountAdapter = new OpenAccountAdapter();
        openAccountAdapter.bindToRecyclerView(list);
        openAccountAdapter.setNewData(openAccountList);
        openAccountAdapter.setOnItemClickListener((adapter, view, position) -> {
            OpenAccountBean.ResultBean item = openAccountAdapter.getItem(position);
            // Items whose openaccountflag is "1" open OpenAccountDetailsActivity; any other value,
            // null included, opens HYOpenAccountActivity. Both get the item's URL, this screen's
            // title, and the openaccountid under the key type.
            Intent intent = new Intent(this, "1".equals(item.getOpenaccountflag()) ? OpenAccountDetailsActivity.class : HYOpenAccountActivity.class);
            startActivity(intent.putExtra("url", item.getOpenaccounturl())
                    .putExtra("title", title)
                    .putExtra("type", item.getOpenaccountid()));
        });
    }

    @Override
    public String getTitleText() {
        return title;
    }
}
