/*
 * Runs a search screen with a keyword box, a list of recent keywords and seven result pages.
 * initViews only starts the presenter; the screen is assembled in dismissLoading, which loads
 * saved keywords, builds the pager and wires the listeners. Searching by keyboard action, by the
 * button beside the box or by tapping a recent keyword saves a SearchDB row and posts the keyword
 * on RxBus code 10; the button and tap paths then rebuild recentHistory from SearchDB. showToast
 * picks a page by tab name, and a Boolean on RxBus code 1230 closes the screen. Video playback is
 * released on page changes, pause and destroy.
 */
package com.albefen.jiuducaijing.activity.serach;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZUtils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.FragmentsPagerAdapter;
import com.albefen.jiuducaijing.adapter.SeekHistoryAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.dbmodel.SearchDB;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.NameBean;
import com.albefen.jiuducaijing.fragment.serach.HYSeekAllFragment;
import com.albefen.jiuducaijing.fragment.serach.HYSeekFinancialCircleFragment;
import com.albefen.jiuducaijing.fragment.serach.HYSeekLiveFragment;
import com.albefen.jiuducaijing.fragment.serach.HYSeekNewsFragment;
import com.albefen.jiuducaijing.fragment.serach.HYSeekSchoolFragment;
import com.albefen.jiuducaijing.fragment.serach.HYSeekUserFragment;
import com.albefen.jiuducaijing.fragment.serach.HYSeekVideoFragment;
import com.albefen.jiuducaijing.presenter.HomeTabPresenter;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.view.BaseView;
import com.albefen.jiuducaijing.view.ToastView;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

public class HYSeekActivity extends BaseActivity<HomeTabPresenter> implements ToastView, BaseView {
    @BindView(R.id.tab_bar_keyword_et)
    EditText tabBarKeywordEt;
    @BindView(R.id.tab_bar_cancel_tv)
    TextView tabBarCancelTv;
    @BindView(R.id.view_pager_seek)
    CustomViewPager viewPagerSeek;
    @BindView(R.id.clear_keyword_iv)
    ImageView clearKeywordIv;
    @BindView(R.id.seek_history)
    RecyclerView seekHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.seek_content)
    LinearLayout seekContent;
    FragmentsPagerAdapter pagerAdapter;
    /**
     * Created in dismissLoading; onActivityResult forwards results to it.
     */
    UMShareAPI shareApi5;
    SeekHistoryAdapter historyAdapter;
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Every SearchDB row as returned by getAll; recentHistory holds at most its last ten, last
     * first, and backs the history list.
     */
    ArrayList<String> allHistory = new ArrayList<>();
    ArrayList<String> recentHistory = new ArrayList<>();
    HYSeekAllFragment allFragment;
    HYSeekLiveFragment liveFragment;
    HYSeekUserFragment userFragment;
    HYSeekNewsFragment newsFragment;
    HYSeekFinancialCircleFragment financialCircleFragment;
    HYSeekVideoFragment videoFragment;
    HYSeekSchoolFragment schoolFragment;
    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seek3;
    }

    @Override
    protected void initViews() {
        presenter = new HomeTabPresenter(this, this);
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {
        layoutManager = new LinearLayoutManager(this);
        seekHistory.setLayoutManager(layoutManager);
        allHistory.addAll(SearchDB.getAll());
        // newest entries first, at most 10
        for (int i = allHistory.size(); i > 0; i--) {
            // With 13 saved rows, i runs from 13 down to 1, adding indexes 12 through 3; the check
            // then skips the remaining three rather than stopping the loop.
            if (recentHistory.size() < 10) {
                recentHistory.add(allHistory.get(i - 1));
            }
        }
        historyAdapter = new SeekHistoryAdapter(this, recentHistory);
        seekHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener((view, pos) -> {
            // the position after the last entry clears the history
            if (pos == recentHistory.size()) {
                // Deletes every SearchDB row and empties the in-memory history lists.
                DataSupport.deleteAll(SearchDB.class);
                // After deleteAll, the in-memory lists must be emptied too, or the adapter would
                // keep showing deleted rows.
                allHistory.clear();
                recentHistory.clear();
                historyAdapter.notifyDataSetChanged();
                llHistory.setVisibility(View.GONE);
            } else {
                hideKeyboard();
                if (pos < recentHistory.size()) {
                    // setText fires keywordWatcher, which rebuilds both lists from SearchDB and
                    // may show llHistory, so the list is hidden again below, after it.
                    tabBarKeywordEt.setText(recentHistory.get(pos));
                    // The tapped keyword is saved as a new row, so it comes back as the newest
                    // entry; the same keyword can then appear more than once.
                    new SearchDB(recentHistory.get(pos)).save();
                }
                // Posts the chosen keyword under code 10, the same code the two typed-search paths
                // use.
                RxBus.getInstance().postWithCode(10, new NameBean(recentHistory.get(pos)));
                llHistory.setVisibility(View.GONE);
                allHistory.clear();
                recentHistory.clear();
                // Rebuilt from SearchDB so the row just saved moves to the front, limited to ten
                // as above.
                allHistory.addAll(SearchDB.getAll());
                for (int i = allHistory.size(); i > 0; i--) {
                    if (recentHistory.size() < 10) {
                        recentHistory.add(allHistory.get(i - 1));
                    }
                }
                if (recentHistory.size() > 0) {
                    historyAdapter.notifyDataSetChanged();
                }
            }
        });
        // Hidden when nothing is saved, so an empty history takes no space.
        if (recentHistory.size() > 0) {
            llHistory.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.GONE);
        }
        shareApi5 = UMShareAPI.get(this);
        tabBarCancelTv.setText("取消");
        viewPagerSeek.setScanScroll(true);
        initPagers();
        bindListeners();
        // Any Boolean on code 1230 closes the screen, whatever its value; observeOn moves the
        // finish call onto the main thread.
        addSubscription(RxBus.getInstance()
                .toObservableWithCode(1230, Boolean.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        finishActivity((Boolean) o);
                    }

                    public void finishActivity(Boolean o) {
                        finish();
                    }
                }));
    }

    private void initPagers() {
        allFragment = new HYSeekAllFragment();
        liveFragment = new HYSeekLiveFragment();
        userFragment = new HYSeekUserFragment();
        newsFragment = new HYSeekNewsFragment();
        financialCircleFragment = new HYSeekFinancialCircleFragment();
        videoFragment = new HYSeekVideoFragment();
        schoolFragment = new HYSeekSchoolFragment();
        // The add order fixes the page positions used by showToast: allFragment 0, liveFragment 1,
        // userFragment 2, newsFragment 3, financialCircleFragment 4, videoFragment 5,
        // schoolFragment 6.
        fragments.add(allFragment);
        fragments.add(liveFragment);
        fragments.add(userFragment);
        fragments.add(newsFragment);
        fragments.add(financialCircleFragment);
        fragments.add(videoFragment);
        fragments.add(schoolFragment);
        pagerAdapter = new FragmentsPagerAdapter(getSupportFragmentManager(), fragments);
        viewPagerSeek.setAdapter(pagerAdapter);
        // A limit of 7 covers the six other pages, so every page stays created while the user
        // switches.
        viewPagerSeek.setOffscreenPageLimit(7);

        viewPagerSeek.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops every video player and clears saved progress whenever a new page is
                // selected.
                cn.jzvd.JZVideoPlayer.releaseAllVideos();
                JZUtils.clearSavedProgress(HYApplication.instance, "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        presenter.bindViewPager(this, viewPagerSeek);
    }

    private void bindListeners() {
        tabBarKeywordEt.addTextChangedListener(keywordWatcher);
        // Returns true for the search action even when the box is blank, so the key is consumed
        // without a search; other actions return false and keep their default handling.
        tabBarKeywordEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                if (tabBarKeywordEt.getText().toString().trim().length() > 0) {
                    hideKeyboard();
                    // Unlike the button path, this one does not rebuild recentHistory, so the new
                    // row shows up in the list only on the next rebuild, for example when the text
                    // changes.
                    RxBus.getInstance().postWithCode(10, new NameBean(tabBarKeywordEt.getText().toString()));
                    new SearchDB(tabBarKeywordEt.getText().toString()).save();
                    llHistory.setVisibility(View.GONE);
                }

                return true;
            }
            return false;
        });
        clearKeywordIv.setOnClickListener(v -> {
            // Setting empty text also fires keywordWatcher, which switches the button back to its
            // first label.
            tabBarKeywordEt.setText("");
            clearKeywordIv.setVisibility(View.GONE);
            if (recentHistory.size() > 0) {
                llHistory.setVisibility(View.VISIBLE);
            }
        });
        tabBarCancelTv.setOnClickListener(v -> {
            // ClickThrottle decides whether this tap counts; a rejected tap does nothing.
            if (ClickThrottle.isClickAllowed()) {
                // The button doubles as search and close: with non-blank text it runs a search
                // like the keyboard action and then refreshes recentHistory; with blank or
                // whitespace-only text it closes the screen.
                if (tabBarKeywordEt.getText().toString().trim().length() > 0) {
                    hideKeyboard();
                    RxBus.getInstance().postWithCode(10, new NameBean(tabBarKeywordEt.getText().toString()));
                    new SearchDB(tabBarKeywordEt.getText().toString()).save();
                    llHistory.setVisibility(View.GONE);
                    allHistory.clear();
                    recentHistory.clear();
                    allHistory.addAll(SearchDB.getAll());
                    for (int i = allHistory.size(); i > 0; i--) {
                        if (recentHistory.size() < 10) {
                            recentHistory.add(allHistory.get(i - 1));
                        }
                    }
                    if (recentHistory.size() > 0) {
                        historyAdapter.notifyDataSetChanged();
                    }
                } else {
                    finish();
                }

            }
        });
    }

    /**
     * Keeps the button label and the clear icon in step with the text: blank text, including only
     * spaces, shows the first label and hides the icon; any other text rebuilds the recent list,
     * shows it if non-empty, and shows the second label and the icon.
     */
    TextWatcher keywordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().trim().length() == 0) {
                tabBarCancelTv.setText("取消");
                clearKeywordIv.setVisibility(View.GONE);
            } else {
                // Runs on every character typed, each time re-reading all SearchDB rows.
                allHistory.clear();
                recentHistory.clear();
                allHistory.addAll(SearchDB.getAll());
                for (int i = allHistory.size(); i > 0; i--) {
                    if (recentHistory.size() < 10) {
                        recentHistory.add(allHistory.get(i - 1));
                    }
                }
                if (recentHistory.size() > 0) {
                    historyAdapter.notifyDataSetChanged();
                    llHistory.setVisibility(View.VISIBLE);
                }
                tabBarCancelTv.setText("搜索");
                clearKeywordIv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the UMShareAPI instance after the base handling.
        shareApi5.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all players when the screen leaves the foreground, so no video keeps playing in
        // the background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is checked. When JZVideoPlayer.backPress() returns true,
        // the key is consumed and the screen stays.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (JZVideoPlayer.backPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showToast(String tab) {
        // Maps a tab name to a pager position. There is no question page: "question" goes to 5. An
        // unknown name, including "all", leaves the page unchanged.
        switch (tab) {
            // Positions follow the add order in initPagers. A null tab makes the string switch
            // throw NullPointerException.
            case "live":
                viewPagerSeek.setCurrentItem(1);
                break;
            case "user":
                viewPagerSeek.setCurrentItem(2);
                break;
            case "news":
                viewPagerSeek.setCurrentItem(3);
                break;
            case "point":
                viewPagerSeek.setCurrentItem(4);
                break;
            case "video":
                viewPagerSeek.setCurrentItem(5);
                break;
            case "question":
                viewPagerSeek.setCurrentItem(5);
                break;
            case "vip":
                viewPagerSeek.setCurrentItem(6);
                break;
            default:
                break;
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token of llRoot stands for the whole window, so the keyboard closes whichever field
        // has focus; flag 0 requests no special behaviour.
        imm.hideSoftInputFromWindow(llRoot.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        // Players are released and progress cleared before super.onDestroy, while the activity is
        // still intact.
        cn.jzvd.JZVideoPlayer.releaseAllVideos();
        JZUtils.clearSavedProgress(HYApplication.instance, "");
        super.onDestroy();
    }

}
