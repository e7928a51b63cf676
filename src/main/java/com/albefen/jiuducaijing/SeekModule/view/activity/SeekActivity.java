/*
 * Runs a search screen: a keyword field, a label acting as cancel or search, a clear icon and a
 * pager of five result fragments. initViews builds the fragments in the order live, user,
 * financial circle, video, school, gives them to SeekPagerAdapter and lets the presenter configure
 * the pager; it uses the bound views, so binding must come first. Searches go out from the
 * keyboard search action or the label as a sticky VideoInfoEvent with the raw field text on the
 * default EventBus; nothing here calls the fragments directly. A text watcher keeps the label and
 * clear icon matched to the field's content.
 */
package com.albefen.jiuducaijing.SeekModule.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.SeekModule.contract.SeekView;
import com.albefen.jiuducaijing.SeekModule.presenter.SeekPresenter;
import com.albefen.jiuducaijing.SeekModule.view.adapter.SeekPagerAdapter;
import com.albefen.jiuducaijing.SeekModule.view.fragment.SeekFinancialCircleFragment;
import com.albefen.jiuducaijing.SeekModule.view.fragment.SeekLiveFragment;
import com.albefen.jiuducaijing.SeekModule.view.fragment.SeekSchoolFragment;
import com.albefen.jiuducaijing.SeekModule.view.fragment.SeekUserFragment;
import com.albefen.jiuducaijing.SeekModule.view.fragment.SeekVideoFragment;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.base.PageFragment;
import com.albefen.jiuducaijing.event.VideoInfoEvent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SeekActivity extends BaseActivity implements SeekView {
    @BindView(R.id.tab_bar_keyword_et)
    EditText tabBarKeywordEt;
    @BindView(R.id.tab_bar_cancel_tv)
    TextView tabBarCancelTv;
    @BindView(R.id.view_pager_seek)
    CustomViewPager viewPagerSeek;
    @BindView(R.id.clear_keyword_iv)
    ImageView clearKeywordIv;
    private SeekPresenter presenter;
    SeekPagerAdapter pagerAdapter ;
    SeekSchoolFragment schoolFragment ;
    SeekLiveFragment liveFragment ;
    SeekUserFragment userFragment ;
    SeekFinancialCircleFragment financialCircleFragment;
    SeekVideoFragment videoFragment ;
    /**
     * Page order is list order: index 0 live, 1 user, 2 financial circle, 3 video, 4 school.
     */
    ArrayList<PageFragment> pages = new ArrayList<>();
     /**
      * Stays null until initViews runs; onActivityResult dereferences it, so results can only be
      * forwarded after initViews.
      */
     UMShareAPI  shareApi;

    public SeekActivity() {
        presenter = new SeekPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seek3;
    }

    public void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    public void initViews() {

        shareApi = UMShareAPI.get(this);

        tabBarCancelTv.setText("取消");

        tabBarKeywordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed (true), even when nothing is
                // posted; other actions return false so default handling applies.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {//点击搜索
                    // Blankness is judged on trimmed text, so "  " posts nothing, but the event
                    // carries the untrimmed text, e.g. " gold " keeps its spaces.
                    if (tabBarKeywordEt.getText().toString().trim().length() > 0) {
                           // postSticky keeps the latest event on the bus, so sticky subscribers
                           // that register later still receive it when they register.
                           EventBus.getDefault().postSticky(new VideoInfoEvent(tabBarKeywordEt.getText().toString()));
                    }
                    return true;
                }
                return false;
            }
        });
        viewPagerSeek.setScanScroll(true);
        schoolFragment =new SeekSchoolFragment() ;
        liveFragment = new SeekLiveFragment();
        userFragment = new SeekUserFragment();
        financialCircleFragment = new SeekFinancialCircleFragment();
        videoFragment = new SeekVideoFragment();
        pages.add(liveFragment);
        pages.add(userFragment);
        pages.add(financialCircleFragment);
        pages.add(videoFragment);
        pages.add(schoolFragment);
        pagerAdapter = new SeekPagerAdapter(getSupportFragmentManager(),pages);
        viewPagerSeek.setAdapter(pagerAdapter);
        // With five pages, a limit of 4 keeps every page alive whichever one is shown, e.g. from
        // page 0 pages 1 to 4 are all in range.
        viewPagerSeek.setOffscreenPageLimit(4);
        // Runs after setAdapter, so the pager it receives already holds all five pages.
        presenter.setupViewPager(this,viewPagerSeek);
        initListeners();
    }

    public void initListeners() {
        tabBarKeywordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the same trimmed-length test as the submit paths, so the label reads as
                // search exactly when a click would post an event; "  " counts as blank.
                if (s.toString().trim().length() == 0) {
                    tabBarCancelTv.setText("取消");
                    clearKeywordIv.setVisibility(View.GONE);
                } else {
                    tabBarCancelTv.setText("搜索");
                    clearKeywordIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDataLoadStart() {


    }

    @Override
    public void onDataLoadEnd() {

    }

    @Override
    public void onDataLoadFailed() {

    }

    /**
     * The label doubles as search and cancel: non-blank text posts the sticky event and the screen
     * stays open; blank text closes the activity.
     */
    @OnClick({R.id.tab_bar_cancel_tv, R.id.clear_keyword_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_bar_cancel_tv:
                if (tabBarKeywordEt.getText().toString().trim().length() > 0) {
                    EventBus.getDefault().postSticky(new VideoInfoEvent(tabBarKeywordEt.getText().toString()));
                } else {
                    this.finish();
                }
                break;

            case R.id.clear_keyword_iv:
                // Clearing the text fires the watcher, which also resets the label to its cancel
                // text and hides the icon.
                tabBarKeywordEt.setText("");
                view.setVisibility(View.GONE);
                break;
        }
    }

    //将结果转交给友盟分享处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareApi.onActivityResult(requestCode, resultCode, data);
    }
}
