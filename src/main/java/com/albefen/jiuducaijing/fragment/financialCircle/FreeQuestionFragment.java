/*
 * Shows a paged, pull-to-refresh list of free questions. The presenter loads pages with first
 * argument "0" and returns them through the QuestionAnswersView callbacks, which replace or extend
 * the FreeQuestionAdapter. pageNum is the state shared by the refresh, load-more and result
 * callbacks: it goes back to 1 on refresh and rises by one after every delivered page. The adapter
 * and all list listeners are created in dismissLoading, so that must run before any result or
 * loading callback touches the adapter. Row taps open the answer details screen, avatar taps open
 * the author's homepage, and the ask button opens HYQuestionsActivity.
 */
package com.albefen.jiuducaijing.fragment.financialCircle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.financialCircle.HYAnswerDetailsActivity;
import com.albefen.jiuducaijing.activity.financialCircle.HYQuestionsActivity;
import com.albefen.jiuducaijing.adapter.FreeQuestionAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.QuesAnswersListBean;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.QuestionAnswersPresenter;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.view.QuestionAnswersView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

import java.util.Collection;
import java.util.List;

public class FreeQuestionFragment extends BaseMvpFragment implements QuestionAnswersView{

    @BindView(R.id.My_alerady_answer)
    PullRecyclerView MyAleradyAnswer;
    @BindView(R.id.AlreadyAnswer_PullRefreshLayout)
    PullRefreshLayout AlreadyAnswerPullRefreshLayout;
    LinearLayoutManager layoutManager;
    FreeQuestionAdapter adapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh and is incremented in
     * onQuestionAnswers, so once page 1 arrives a load-more asks for page 2.
     */
    private int pageNum = 1;
    @BindView(R.id.already_bj)
    LinearLayout alreadyBj;


    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Kept apart from createPresenter so it returns the concrete QuestionAnswersPresenter type;
     * every cast of presenter in this class relies on it being that type.
     */
    protected QuestionAnswersPresenter buildPresenter() {
        return new QuestionAnswersPresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_free_question;
    }

    /**
     * Besides requesting the current page, this builds the layout manager and adapter and
     * registers every list listener, so onQuestionAnswers, showQuestionLoading and
     * hideQuestionLoading can only use adapter after this has run.
     */
    @Override
    public void dismissLoading() {
        ((QuestionAnswersPresenter) presenter).loadQuestionAnswers("0", pageNum);
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new FreeQuestionAdapter();
        MyAleradyAnswer.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(MyAleradyAnswer);
        MyAleradyAnswer.setPullFreshLayout(AlreadyAnswerPullRefreshLayout);
        // Paging is reset before page 1 is requested; the result then comes back with isRefresh
        // set and replaces the list.
        AlreadyAnswerPullRefreshLayout.setOnRefreshListener(() -> {
            pageNum = 1;
            ((QuestionAnswersPresenter) presenter).loadQuestionAnswers("0", 1);
        });

        // Load-more requests pageNum as it stands, which onQuestionAnswers has already moved past
        // the last delivered page.
        adapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) () -> {
            ((QuestionAnswersPresenter) presenter).loadQuestionAnswers("0", pageNum);
        });
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), HYAnswerDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "free");
            // The item is cast to ResultBean to read its question id, and the type extra is fixed
            // to "free" for every row of this list.
            bundle.putString("problemid", ((QuesAnswersListBean.ResultBean) adapter.getItem(position)).getProId());
            intent.putExtras(bundle);
            startActivity(intent);
        });

        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            List<QuesAnswersListBean.ResultBean> datas = adapter.getData();
            QuesAnswersListBean.ResultBean data = datas.get(position);
            // Only the avatar child view reacts. A userType of "2" is passed as true to
            // openUserHomepage, and any other value is passed as false.
            switch (view.getId()) {
                case R.id.answer_details_img:
                    UserHomepageUtils.openUserHomepage(context, data.getUserId(), "2".equals(data.getUserType()));
                    break;
            }

        });
    }

    /**
     * Only starts the presenter; the first page request itself is issued from dismissLoading.
     */
    @Override
    protected void initViews() {
        ((QuestionAnswersPresenter) presenter).onStart2();
    }


    @Override
    public void onQuestionAnswers(List<QuesAnswersListBean.ResultBean> results, boolean isRefresh) {
        // A refresh replaces the data and scrolls back to the top; any other page is appended.
        if (isRefresh) {
            adapter.setNewData(results);
            MyAleradyAnswer.smoothScrollToPosition(0);
        } else {
            adapter.addData((Collection) results);
        }
        AlreadyAnswerPullRefreshLayout.setRefreshing(false);
        // Results hide the alreadyBj panel and show the list, the reverse of showQuestionLoading.
        alreadyBj.setVisibility(View.GONE);
        MyAleradyAnswer.setVisibility(View.VISIBLE);
        // This runs for refreshes as well, so a refresh that returns page 1 leaves pageNum at 2.
        pageNum++;
        adapter.loadMoreComplete();
    }

    /**
     * Stops the refresh spinner and swaps the list for the alreadyBj panel.
     */
    @Override
    public void showQuestionLoading() {
        AlreadyAnswerPullRefreshLayout.setRefreshing(false);
        alreadyBj.setVisibility(View.VISIBLE);
        MyAleradyAnswer.setVisibility(View.GONE);
    }

    /**
     * Ends the spinner and marks load-more as ended on the adapter, so it stops asking for further
     * pages.
     */
    @Override
    public void hideQuestionLoading() {
        AlreadyAnswerPullRefreshLayout.setRefreshing(false);
        adapter.loadMoreEnd();
    }


    @OnClick(R.id.financial_circle_ask_questions)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), HYQuestionsActivity.class));
    }
}
