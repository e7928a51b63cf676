/*
 * Quotes tab with a search button and a pager. initViews fills the pager through dismissLoading
 * and then attaches the search click handler. dismissLoading is also the PlaceholderView callback,
 * so each later call rebuilds the pager from scratch. The presenter comes from
 * createQuotesPresenter, which a subclass may override.
 */
package com.albefen.jiuducaijing.fragment.main.quotes;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.quotes.HYQuotesSearchActivity;
import com.albefen.jiuducaijing.adapter.PagerFragmentAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.SimplePresenter2;
import com.albefen.jiuducaijing.view.PlaceholderView;
import com.albefen.jiuducaijing.widget.CustomViewPager;

import java.util.ArrayList;

public class HYQuotesFragment extends BaseMvpFragment implements PlaceholderView {
    @BindView(R.id.ibtn_quotes_search)
    ImageButton mIbtnQuotesSearch;
    @BindView(R.id.tv_quotes_optional)
    TextView mTvQuotesOptional;
    @BindView(R.id.vp_quotes)
    CustomViewPager mVpQuotes;
    /**
     * Pages for the pager. The list is cleared and refilled on each rebuild, so it does not grow
     * across calls.
     */
    private ArrayList<BaseMvpFragment> fragments = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return createQuotesPresenter();
    }

    @Override
    public void dismissLoading() {
        // Every call rebuilds the page list with one HYQuotesOptionalFragment and sets a new adapter.
        initViewPager();
    }
    /**
     * Protected so a subclass can supply another SimplePresenter2. The presenter is built with
     * this fragment as its view and the fragment's context field.
     */
    protected SimplePresenter2 createQuotesPresenter() {
        return new SimplePresenter2(this, context);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quotes;
    }

    @Override
    protected void initViews() {
        dismissLoading();
        bindClickListeners();
    }

    /**
     * 点击监听
     */
    private void bindClickListeners() {
        // Opens the search screen; the intent carries no extras.
        mIbtnQuotesSearch.setOnClickListener(view -> startActivity(new Intent(context,HYQuotesSearchActivity.class)));
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        fragments.clear();
        fragments.add(new HYQuotesOptionalFragment());
        mVpQuotes.setScanScroll(false);
        // This uses the child fragment manager, so the fragment must be attached.
        PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(getChildFragmentManager(),fragments);
        mVpQuotes.setAdapter(pagerAdapter);
    }
}
