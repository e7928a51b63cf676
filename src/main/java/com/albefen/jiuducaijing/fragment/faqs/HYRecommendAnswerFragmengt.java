/*
 * Shows a paged, pull-to-refresh list of recommended answers of one type, and lets the user open a
 * question, open its comments, or follow it. The type comes from the arguments. initViews builds a
 * shared request map and asks the presenter for page 1, and the presenter replies through the
 * AnswerView callbacks. The adapter and all listeners are created in dismissLoading, so the list
 * callbacks rely on it having run first. The page field advances after each successful page, a
 * loading flag blocks overlapping load-more requests, and resultCode records whether the last
 * first-page load succeeded.
 */
package com.albefen.jiuducaijing.fragment.faqs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYWebActivity;
import com.albefen.jiuducaijing.adapter.AnswerAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.AnswerItemBean;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.view.AnswerView;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.AnswerPresenter2;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HYRecommendAnswerFragmengt extends BaseMvpFragment implements AnswerView{
    @BindView(R.id.refresh_choice)
     PullRefreshLayout mPullLayout;
    @BindView(R.id.dragGridView)
    PullRecyclerView mRv;
    @BindView(R.id.zwgz_attention)
    ImageView zwgzAttention;
    @BindView(R.id.zwgz)
    NestedScrollView zwgz;
    private AnswerAdapter adapter;
    /**
     * Answer category from the "type" argument; it is sent with every request.
     */
    private String type;
    private UMShareAPI shareApi;
    /**
     * Result of the latest first-page load. It starts at "200" so becoming visible does not
     * reload, and it becomes "fail" after a first-page error.
     */
    private String resultCode = "200";
    /**
     * Page to request next; loadPage sets it and showAnswerList increments it after each success.
     */
    private int page = 1;
    /**
     * One map reused for every request: "type" is put once in initViews, and "page" is overwritten
     * by each loadPage call.
     */
    private Map<String,String> params;
    private static final int firstPage = 1;
    /**
     * True while a load-more request is in flight; every result or error callback clears it.
     */
    private boolean loading = false;


    @Override
    protected BasePresenter createPresenter() {
        // The rest of the class casts presenter to AnswerPresenter2, so this must return that
        // type.
        return createPresenter3();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_answer;
    }


    @Override
    protected void initViews() {
        ((AnswerPresenter2)presenter).onStart2();
        shareApi = UMShareAPI.get(getActivity());
        params = new HashMap<>();
        params.put("type",type);
        // page is still 1 here, so this requests the first page.
        loadPage(page);
    }
    @Override
    protected void handleArguments(Bundle bundle) {
        // Must run before initViews, or the "type" entry in params is null.
        type = bundle.getString("type");
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads page 1 with the refresh spinner only when the fragment becomes visible after a
        // failed first load. After a success, resultCode stays "200" and nothing happens.
        if (isVisibleToUser&&!resultCode.equals("200")){
            mPullLayout.setRefreshing(true);
            loadPage(firstPage);
        }
    }
    @Override
    public void dismissLoading() {
        // Each call creates a new adapter and rebinds it, replacing the list and all its
        // listeners.
        initListeners();
    }

    public void initListeners() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Pull-to-refresh restarts from page 1 and does not check the loading flag.
        mPullLayout.setOnRefreshListener(() -> {
                page = firstPage;
                loadPage(page);
        });
        mRv.setPullFreshLayout(mPullLayout);
        mRv.setLayoutManager(linearLayoutManager);
        adapter = new AnswerAdapter();
        adapter.setLoadMoreView(new com.chad.library.adapter.base.loadmore.SimpleLoadMoreView());
        adapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) () -> {
            // The flag stops a second load-more from starting before the first returns, which
            // would request the same page twice.
            if (!loading){
                loading = true;
                loadPage(page);
            }
        });
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (quickAdapter, view, position) -> {
            AnswerItemBean.ResultBean item = adapter.getItem(position);
            Intent intent = new Intent(getActivity(), HYWebActivity.class);
            Bundle bundle = new Bundle();
            // The user's token and a fixed version code are joined with "&" after the item's
            // question url.
            bundle.putString("url", item.getZ_url()+"&accesstoken=" + UserInfo.getPerson().getToken()+ "&versionCode=3.2.28");
            bundle.putString("title", "问题");
            bundle.putBoolean("isShare", false);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (quickAdapter,view,i) -> {
            switch (view.getId()){
                case R.id.attentions:
                    View v = quickAdapter.getViewByPosition(i, R.id.attentions);
                    // Stays disabled until showAnswerResult or showAnswerCount re-enables it, so
                    // repeated taps cannot send duplicate follow requests. The row position is
                    // passed along so the reply can find the row.
                    v.setClickable(false);
                    ((AnswerPresenter2)presenter).followAnswer("15",adapter.getItem(i).getPro_id(),i);
                    break;
                case R.id.reply:
                    Intent intent = new Intent(context, HYWebActivity.class);
                    Bundle bundle = new Bundle();
                    // Same url building as the item click, plus appType=2, opening the item's
                    // comment page.
                    bundle.putString("url", adapter.getItem(i).getA_url() + "&accesstoken=" + UserInfo.getPerson().getToken() + "&appType=2&versionCode=3.2.28");
                    bundle.putString("title", "评论");
                    bundle.putBoolean("isShare", false);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
            }
        });
        // Binding comes last, so the adapter is attached only after its listeners and load-more
        // view are set.
        adapter.bindToRecyclerView(mRv);
    }




    @Override
    public void showAnswerList(String resultCode, List<AnswerItemBean.ResultBean> items) {
        loading = false;
        // Page 1 replaces the list and records resultCode; later pages are appended. Example:
        // after page 1 loads, page becomes 2, so the next load-more asks for page 2.
        if (page == firstPage){
            this.resultCode = resultCode;
            // Hides the empty-state image shown after a first-page error.
            zwgzAttention.setVisibility(View.GONE);
            adapter.setNewData(items);
        }else {
            adapter.addData((Collection) items);
        }
        mPullLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        // Advanced only on success, so after an error the same page is requested again.
        page++;
    }

    @Override
    public void showAnswerError(String error) {
        loading = false;
        // A failed first page sets resultCode to "fail", so the next visibility change retries,
        // and it shows the empty image. A failed later page ends load-more.
        if (page == firstPage){
            this.resultCode = "fail";
            zwgzAttention.setVisibility(View.VISIBLE);
        }else {
            adapter.loadMoreEnd();
        }
        mPullLayout.setRefreshing(false);
    }


    protected AnswerPresenter2 createPresenter3() {
        // Passes this fragment as the view and the host activity.
        return new AnswerPresenter2(this, activity);
    }

    /**
     * 加载数据
     * @param page
     */
    private void loadPage(int page){
        // Overwrites the previous page entry in the shared map. The parameter shadows the field,
        // which is then updated to match.
        params.put("page",page+"");
        this.page = page;
        ((AnswerPresenter2)presenter).submitAnswer(params);
    }




    @Override
    public void showAnswerResult(EmptyBean result, int pos) {
        AnswerItemBean.ResultBean item = adapter.getItem(pos);
        String code = result.getCode();
        TextView view = (TextView) adapter.getViewByPosition(pos, R.id.attentions);
        // Code "-301" sets guan's total to "0" and lowers follow_num by one; "301" sets it to "1"
        // and raises follow_num, e.g. "12" becomes "13". Any other code leaves the item unchanged.
        // parseInt throws NumberFormatException if follow_num is not a whole number.
        if ("-301".equals(code)){
            item.guan.setTotal("0");
            item.setFollow_num(Integer.parseInt(item.getFollow_num()) - 1+"");
            adapter.setData(pos,item);
        }else if ("301".equals(code)) {
            item.guan.setTotal("1");
            item.setFollow_num(Integer.parseInt(item.getFollow_num()) + 1+"");
            adapter.setData(pos,item);
        }
        // getViewByPosition returns null when the row has no bound view, in which case nothing is
        // re-enabled.
        if (view != null) {
            view.setClickable(true);
        }
        loading = false;
    }

    @Override
    public void showAnswerCount(String count,int pos) {
        // Clears the loading flag and re-enables the row's follow button.
        loading = false;
        View v = adapter.getViewByPosition(pos, R.id.attentions);
        if (v != null) {
            v.setClickable(true);
        }
    }


}
