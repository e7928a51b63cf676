/*
 * Fetches the curriculum for the room named in the launching extras and shows it as a vertical
 * list. initViews creates the presenter. dismissLoading reads roomId, prepares the layout manager
 * and item spacing, and requests the list. onCurriculumList attaches a fresh adapter each time a
 * list arrives, and the back row finishes the activity.
 */
package com.albefen.jiuducaijing.activity.userData;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.CurriculumAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.Curriculum;
import com.albefen.jiuducaijing.presenter.CurriculumPresenter;
import com.albefen.jiuducaijing.utils.SpaceItemDecoration;
import com.albefen.jiuducaijing.view.CurriculumView;

import java.util.ArrayList;

/**
 * Lists the curriculum for one room, identified by the "roomId" extra.
 */
public class HYCurriculumActivity extends BaseActivity<CurriculumPresenter> implements CurriculumView {

    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.concernedGridView)
    RecyclerView concernedGridView;
    @BindView(R.id.not_net_gz)
    ImageView notNetGz;
    @BindView(R.id.not_gz)
    ImageView notGz;
    CurriculumAdapter adapter;
    /**
     * Created in dismissLoading but attached only in onCurriculumList, so a list arriving before
     * dismissLoading would leave the RecyclerView without a manager.
     */
    private  LinearLayoutManager layoutManager;
    String roomId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curriculum;
    }

    @Override
    protected void initViews() {
        presenter = new CurriculumPresenter(this, this);
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {
        // The launching intent must carry extras with "roomId", because getExtras is dereferenced
        // without a check.
        Bundle bundle = this.getIntent().getExtras();
        roomId = bundle.getString("roomId");

        layoutManager = new LinearLayoutManager(this);
        // The spacing decoration is added once here rather than per list, so repeated list loads
        // don't stack decorations.
        concernedGridView.addItemDecoration(new SpaceItemDecoration(10, 10, 0, 0));
        presenter.loadCurriculum(roomId);
    }

    @OnClick(R.id.out_log)
    public void onClick() {
        HYCurriculumActivity.this.finish();
    }



    @Override
    public void onCurriculumList(ArrayList<Curriculum> list) {
        // Each call replaces the adapter, and roomId is handed on to it along with the list.
        adapter=new CurriculumAdapter (R.layout.item_curriculum,list,roomId);
        concernedGridView.setLayoutManager(layoutManager);
        concernedGridView.setAdapter (adapter);
        // getLayoutManager() returns the manager set just above, so this line also depends on
        // dismissLoading having created layoutManager.
        concernedGridView.getLayoutManager().setAutoMeasureEnabled(false);
    }

}
