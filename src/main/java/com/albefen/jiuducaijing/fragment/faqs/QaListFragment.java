/*
 * Fills in the base refresh-list template for a paged question-and-answer list whose mode comes
 * from the "qa_type" argument. The mode picks the adapter and decides which presenter request
 * loadData makes. Row taps open answer details, and delete taps go to the presenter. A
 * scroll-to-top request reloads through onRetry.
 */
package com.albefen.jiuducaijing.fragment.faqs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.financialCircle.HYAnswerDetailsActivity;
import com.albefen.jiuducaijing.adapter.FreeQaAdapter;
import com.albefen.jiuducaijing.base.ARefreshBaseFragment;
import com.albefen.jiuducaijing.bean.AnswerBean;
import com.albefen.jiuducaijing.view.ScrollTopView;
import com.albefen.jiuducaijing.presenter.AnswerPresenter;
import com.albefen.jiuducaijing.presenter.BasePresenter;

public class QaListFragment extends ARefreshBaseFragment implements ScrollTopView{
    private String qaType;
    @Override
    protected BasePresenter createPresenter() {
        // The handlers below cast presenter back to AnswerPresenter, so this must return one.
        return onStart2();
    }

    protected AnswerPresenter onStart2() {
        return new AnswerPresenter(this, context);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return createAdapter2();
    }
    @Override
    protected void initViews() {
        // Read before calling super, so qaType is already set if the base setup calls
        // createAdapter or loadData. A missing argument bundle throws NullPointerException here.
        qaType = getArguments().getString("qa_type");
        super.initViews();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    @Override
    protected void onItemChildClick(View view, int i) {
        // Only taps on delete_tv (the adapter's child view) do anything; other views are ignored.
        switch (view.getId()){
            case R.id.delete_tv:
                // Casts the item to AnswerBean.ResultBean, so the adapter must hold that type; the
                // item's answer id is sent to loadAnswerText.
                String answer = ((AnswerBean.ResultBean) getItem(i)).getAnswerid();
                ((AnswerPresenter)presenter).loadAnswerText(answer);
                break;
        }
    }

    @Override
    protected void onItemClick(View view, int i) {
        // A tap on the row opens the answer details as type "free", keyed by the item's problem id.
        Intent intent = new Intent(getActivity(), HYAnswerDetailsActivity.class);
        Bundle bundle = new Bundle();
        String problemId = ((AnswerBean.ResultBean) getItem(i)).getProblemid();
        bundle.putString("type", "free");
        bundle.putString("problemid", problemId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void loadData() {
        // qaType is compared with equals, so it must not be null. "U_AND_A_QUESTIONS" calls
        // likeAnswer and any other value calls dislikeAnswer, each with the base class's current
        // pageIndex.
        if (qaType.equals("U_AND_A_QUESTIONS")){
            ((AnswerPresenter)presenter).likeAnswer(pageIndex);
        }else {
            ((AnswerPresenter)presenter).dislikeAnswer(pageIndex);
        }

    }

    protected FreeQaAdapter createAdapter2() {
        // The adapter is built with the same qaType that drives loadData.
        return new FreeQaAdapter(qaType);
    }

    @Override
    public void scrollToTop() {
        // Scrolling to top is done by reloading through the base class's onRetry.
        onRetry();
    }
}
