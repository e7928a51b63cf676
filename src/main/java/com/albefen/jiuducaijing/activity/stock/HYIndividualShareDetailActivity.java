/*
 * Shows one stock's or index's detail page: a price header, a vote bar, a row of followed users'
 * icons and a paged set of content tabs. Setup starts in initViews, which creates the presenter
 * and requests the stock info. dismissLoading then wires the header, the listeners and the tabs.
 * The presenter reports back through the StockDetailView callbacks, and onStockInfo fills the
 * header, the vote bar and the icon row. The vote buttons and the add/remove-watchlist button stay
 * unclickable while a request is in flight, and presenter callbacks make them clickable again;
 * selfSelected holds the watchlist state between these calls.
 */
package com.albefen.jiuducaijing.activity.stock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.main.HYBigCoffeeActivity;
import com.albefen.jiuducaijing.activity.quotes.HYQuotesOptionListActivity;
import com.albefen.jiuducaijing.activity.serach.HYFindMasterActiviy;
import com.albefen.jiuducaijing.adapter.MasterIconAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.StockInfo;
import com.albefen.jiuducaijing.bean.StockPageBean;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.network.MessageRepository;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.view.StockDetailView;
import com.albefen.jiuducaijing.fragment.stock.HotStocksFragment;
import com.albefen.jiuducaijing.fragment.stock.HYStockFinancialPositionFragment;
import com.albefen.jiuducaijing.fragment.stock.HYStockIntroFragment;
import com.albefen.jiuducaijing.fragment.stock.StockNewsFragment;
import com.albefen.jiuducaijing.presenter.StockInfoPresenter;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.StatusBarUtils;
import com.albefen.jiuducaijing.utils.PageNavigator2;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.utils.TextViewUtils;
import com.albefen.jiuducaijing.utils.ListDividerDecoration;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.ScrollableLayout;
import com.albefen.jiuducaijing.widget.ExpandableStockWidget;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class HYIndividualShareDetailActivity extends BaseActivity<StockInfoPresenter> implements StockDetailView {

	/**
	 * Vote directions passed to loadStockRemark from the up and down images.
	 */
	public static final int TYPE_UP = 1, TYPE_DOWN = -1;
	/**
	 * The first two titles are always shown; the navigator drops the last two when the page is not
	 * an individual stock, matching the fragments that initTabs creates.
	 */
	private static final String[] tabTitles = new String[]{"个股热议", "相关资讯", "个股简况", "财务情况"};

	@BindView(R.id.pull_refresh_layout)
	PullRefreshLayout mRefreshLayout;
	@BindView(R.id.scroll_layout)
	ScrollableLayout mScrollLayout;
	@BindView(R.id.stock_title_name_tv)
	TextView mStockTitleNameTv;
	@BindView(R.id.stock_title_num_tv)
	TextView mStockTitleNumTv;
	@BindView(R.id.trade_price_tv)
	TextView mTradePriceTv;
	@BindView(R.id.change_price_tv)
	TextView mChangePriceTv;
	@BindView(R.id.change_price_percent_tv)
	TextView mChangePricePercentTv;
	@BindView(R.id.change_img)
	ImageView mChangeImg;
	@BindView(R.id.high_price_tv)
	TextView mHighPriceTv;
	@BindView(R.id.low_price_tv)
	TextView mLowPriceTv;
	@BindView(R.id.trade_volume_tv)
	TextView mTradeVolumeTv;
	@BindView(R.id.total_value_traded_tv)
	TextView mTotalValueTradedTv;
	@BindView(R.id.master_rv)
	RecyclerView mMasterRv;
	@BindView(R.id.today_rb)
	RadioButton mTodayRb;
	@BindView(R.id.week_rb)
	RadioButton mWeekRb;
	@BindView(R.id.month_rb)
	RadioButton mMonthRb;
	@BindView(R.id.see_up_img)
	ImageView mSeeUpImg;
	@BindView(R.id.see_down_img)
	ImageView mSeeDownImg;
	@BindView(R.id.up_percent_tv)
	TextView mUpPercentTv;
	@BindView(R.id.down_percent_tv)
	TextView mDownPercentTv;
	@BindView(R.id.add_optional_tv)
	TextView mAddOptionalTv;
	@BindView(R.id.master_cv)
	View mMasterCv;
	@BindView(R.id.relevant_content_indicator)
	MagicIndicator mRelevantContentIndeicator;
	@BindView(R.id.relevant_content_vp)
	ViewPager mRelevantContentVp;
	@BindView(R.id.stock_pirce_cv)
	CardView mStockPriceCv;
	@BindView(R.id.stock_rg)
	RadioGroup mStockRg;

	private MasterIconAdapter masterAdapter;
	private int unselectedTextColor;
	private int selectedTextColor;
	private int selectedRadioId;
	/**
	 * Vote counts from the latest onStockInfo; until it arrives, updatePercentBar does nothing.
	 */
	private StockInfo.Result.Eye eyeData;
	private StockPageBean stockPage;
	/**
	 * Tab fragments in page order, typed by the listener interface so a pull-to-refresh can reach
	 * each one; getItem casts them back to Fragment.
	 */
	private List<ExpandableStockWidget.ListLoadListener> fragments;
	private PageNavigator2 jumper;
	/**
	 * Whether the stock is on the user's watchlist; it decides whether a tap on the add button
	 * adds or removes.
	 */
	private boolean selfSelected;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_individual_share_detail;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// The flag and the intent data are both set before super.onCreate, so stockPage already
		// exists for any setup the base class triggers from there.
		noStatusBar = true;
		initIntentData();
		super.onCreate(savedInstanceState);
		setShareEnabled(true);
		StatusBarUtils.setColor(this, Color.parseColor("#E51C23"), 0);
	}

	private void bindListeners() {
		// Tapping an icon opens that user's homepage, looked up by the adapter item's userid.
		masterAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> UserHomepageUtils.openUserHomepage(HYIndividualShareDetailActivity.this, masterAdapter.getItem(position).userid, true));
		mStockRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {
				updatePercentBar(id);
			}
		});
		// A pull reloads the header data with the same id and see type as the first load, and asks
		// each tab to refresh only if it is visible.
		mRefreshLayout.setOnRefreshListener(() -> {
			presenter.loadStockInfo(stockPage.getStockId(), stockPage.getSeeType());
			for (ExpandableStockWidget.ListLoadListener fragment : fragments) {
				fragment.refreshIfVisible();
			}
		});
		// Bus events with code 24 carry the new watchlist state from elsewhere; setSelfSelected
		// only redraws the button when the state actually changes.
		addSubscription(RxBus.getInstance()
				.toObservableWithCode(24, Boolean.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxSubscriber() {
					@Override
					public void onNext(Object o) {
						onSelfSelected((Boolean) o);
					}

					public void onSelfSelected(Boolean selected) {
						setSelfSelected(selected);
					}
				}));
		// Each code-4 event adds one more subscription to the new-message observable.
		addSubscription(RxBus.getInstance().toObservableWithCode(4, Boolean.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(b -> addSubscription(MessageRepository.getInstance().getNewMsgObservable())));
	}

	private void initIntentData() {
		Intent intent = getIntent();
		// The page requires the stock_data parcelable, since nearly every method dereferences
		// stockPage.
		stockPage = intent.getParcelableExtra("stock_data");
		jumper = new PageNavigator2();
	}

	@Override
	public void dismissLoading() {
		// Despite its name, this callback performs the one-time view setup: header titles, radio
		// colours, the icon list and the tabs.
		TextViewUtils.setTextOrEmpty(mStockTitleNameTv, stockPage.getStockName());
		TextViewUtils.setTextOrEmpty(mStockTitleNumTv, stockPage.getStockCode());
		selectedTextColor = Color.parseColor("#000000");
		unselectedTextColor = Color.parseColor("#999999");
		// The today button starts as the remembered selection, so the first onStockInfo draws the
		// today counts.
		selectedRadioId = R.id.today_rb;
		mMasterRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		masterAdapter = new MasterIconAdapter();
		mMasterRv.setAdapter(masterAdapter);
		mMasterRv.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.HORIZONTAL, R.drawable.white_width30_decoration_shape));
		// The watchlist and vote controls stay unclickable until onStockInfo has supplied the
		// current state.
		mAddOptionalTv.setClickable(false);
		mSeeUpImg.setClickable(false);
		mSeeDownImg.setClickable(false);
		// bindListeners must follow the adapter creation because it registers a click listener on
		// masterAdapter.
		bindListeners();
		initTabs();
	}

	private void initTabs() {
		fragments = new ArrayList<>();

		// One Bundle holding the stock id and code is shared by every tab fragment.
		Bundle arg = new Bundle();

		HotStocksFragment tab0 = new HotStocksFragment();
		StockNewsFragment tab1 = new StockNewsFragment();
		arg.putString("stock_id", stockPage.getStockId());
		arg.putString("stock_code", stockPage.getStockCode());
		tab0.setArguments(arg);
		tab1.setArguments(arg);
		fragments.add(tab0);
		fragments.add(tab1);
		// The intro and financial tabs are added only for individual stocks, giving four pages
		// instead of two.
		if (stockPage.isStock()) {
			// 只有是个股的时候才显示这两个tab
			HYStockIntroFragment tab2 = new HYStockIntroFragment();
			tab2.setArguments(arg);
			fragments.add(tab2);

			HYStockFinancialPositionFragment tab3 = new HYStockFinancialPositionFragment();
			tab3.setArguments(arg);
			fragments.add(tab3);
		}

		mRelevantContentVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public Fragment getItem(int pos) {
				return (Fragment) fragments.get(pos);
			}

			// The empty override means no page fragment is torn down when it scrolls out of the
			// pager's range.
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
			}
		});

		CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());

		commonNavigator.setAdjustMode(true);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				// Stays in step with the fragment list: 4 titles for a stock, 2 otherwise.
				return stockPage.isStock() ? tabTitles.length : (tabTitles.length - 2);
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

				SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
				simplePagerTitleView.setNormalColor(Color.BLACK);
				simplePagerTitleView.setSelectedColor(Color.parseColor("#E51C22"));
				simplePagerTitleView.setPadding(0, 0, 0, 0);
				// Any exception while building a title is printed and an empty badge view is
				// returned, so the strip still gets a view for every index.
				try {
					simplePagerTitleView.setText(tabTitles[index]);
					simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							mRelevantContentVp.setCurrentItem(index);
						}
					});
					badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
				} catch (Exception e) {
					e.printStackTrace();
				}

				return badgePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setColors(Color.parseColor("#E51C22"));
				indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
				return indicator;
			}
		});

		mRelevantContentIndeicator.setNavigator(commonNavigator);
		ViewPagerHelper.bind(mRelevantContentIndeicator, mRelevantContentVp);

		// The scroll layout hands nested scrolling to the fragment at the scroll position; during
		// a drag this is the left-hand page of the two being shown.
		mRelevantContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				mScrollLayout.getHelper().setCurrentScrollableContainer(fragments.get(position));
			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// 初始的滚动容器为第一个tab
		mScrollLayout.getHelper().setCurrentScrollableContainer(fragments.get(0));
	}

	@Override
	protected void initViews() {
		// The presenter is created here, before dismissLoading and the other callbacks that use
		// it.
		presenter = new StockInfoPresenter(this, this);
		presenter.onStart2();
		presenter.loadStockInfo(stockPage.getStockId(), stockPage.getSeeType());
		// Subscribes once at startup to the new-message observable, in addition to any
		// bus-triggered subscriptions.
		addSubscription(MessageRepository.getInstance().getNewMsgObservable());
	}

	@OnClick({2131297797, 2131296398, 2131296776, 2131296478, 2131298365, 2131298362, 2131298515})
	public void onClick(View view) {
		// Cases that set target share the launch at the end with their bundle; the others start
		// their activity or call the presenter directly and leave target null.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		Class<?> target = null;
		switch (view.getId()) {
			case R.id.ask_master_tv:
				startActivity(new Intent(this, HYFindMasterActiviy.class));
				break;
			case R.id.stock_pirce_cv:
				jumper.navigate(this, HYStockDataActivity.class, stockPage);
				break;
			// The up and down buttons send the vote; an accepted vote reloads the stock info.
			case R.id.see_up_img:
				presenter.loadStockRemark(stockPage.getStockId(), TYPE_UP);
				break;
			case R.id.see_down_img:
				presenter.loadStockRemark(stockPage.getStockId(), TYPE_DOWN);
				break;
			case R.id.add_optional_tv:
				onAddOptionalClick();
				break;
			case R.id.ask_ll:
				target = HYBigCoffeeActivity.class;
				// The coffee list gets type "-1", the stock id and a fixed title.
				bundle.putString("type", "-1");
				bundle.putString("stockid", stockPage.getStockId());
				bundle.putString("title", "大咖列表");
				break;
			case R.id.comment_ll:
				target = HYCommentActivity.class;
				bundle.putString("stock_id", stockPage.getStockId());
				break;
			case R.id.msg_ll:
				startActivity(new Intent(HYIndividualShareDetailActivity.this, HYQuotesOptionListActivity.class));
				break;
		}
		if (target != null) {
			intent.setClass(this, target);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	private void onAddOptionalClick() {
		// Disabled until a presenter callback re-enables it, so repeated taps cannot send
		// overlapping add or remove requests.
		mAddOptionalTv.setClickable(false);
		if (selfSelected) {
			presenter.removeOptional(stockPage.getStockId());
		} else {
			presenter.addOptional(stockPage.getStockId());
		}
	}

	/**
	 * Removes the highlight from the previously selected radio button, then highlights the new one
	 * and reads its up and down counts from index 0 and 1 of today, day7 or day30. For example,
	 * today [3, 1] gives allCount 4, percent 300/4 = 75, an up weight of 0.75 and a down weight of
	 * 0.25, shown as 75% and 25%. The integer division truncates, so [1, 2] shows 33% and 67%. An
	 * unknown id leaves both counts 0 and keeps the old selection.
	 */
	public void updatePercentBar(int radioId) {
		if (eyeData != null) {
			switch (selectedRadioId) {
				case R.id.today_rb:
					mTodayRb.setTextColor(unselectedTextColor);
					break;
				case R.id.week_rb:
					mWeekRb.setTextColor(unselectedTextColor);
					break;
				case R.id.month_rb:
					mMonthRb.setTextColor(unselectedTextColor);
					break;
			}
			int upCount = 0;
			int downCount = 0;
			switch (radioId) {
				case R.id.today_rb:
					mTodayRb.setTextColor(selectedTextColor);
					selectedRadioId = R.id.today_rb;
					upCount = eyeData.today.get(0);
					downCount = eyeData.today.get(1);
					break;
				case R.id.week_rb:
					mWeekRb.setTextColor(selectedTextColor);
					selectedRadioId = R.id.week_rb;
					upCount = eyeData.day7.get(0);
					downCount = eyeData.day7.get(1);
					break;
				case R.id.month_rb:
					mMonthRb.setTextColor(selectedTextColor);
					selectedRadioId = R.id.month_rb;
					upCount = eyeData.day30.get(0);
					downCount = eyeData.day30.get(1);
					break;
			}
			// With no votes the bar splits 50/50, which also keeps allCount above zero for the
			// division.
			if (upCount == 0 && downCount == 0) {
				upCount = 50;
				downCount = 50;
			}
			int allCount = upCount + downCount;
			int percent = 100 * upCount / allCount;
			float weightUp = percent / 100.0f;
			// The two text views share a LinearLayout by weight, so setting both weights to sum to
			// 1 makes their widths match the percentages.
			LinearLayout.LayoutParams up = (LinearLayout.LayoutParams) mUpPercentTv.getLayoutParams();
			up.weight = weightUp;
			mUpPercentTv.setText(percent + "%");
			mUpPercentTv.requestLayout();
			LinearLayout.LayoutParams down = (LinearLayout.LayoutParams) mDownPercentTv.getLayoutParams();
			down.weight = 1.0f - weightUp;
			mDownPercentTv.setText((100 - percent) + "%");
			mDownPercentTv.requestLayout();
		}
	}

	@Override
	public void onStockInfo(StockInfo.Result result) {
		// 涨跌值解析失败时按上涨的样式显示
		int resId = -1;
		String color = "#E51C23";
		try {
			// An up icon and red colour are the defaults; zero changes them to black with no icon,
			// and a negative change to the down icon with green.
			resId = R.mipmap.stock_up;
			float raisePrice = Float.valueOf(result.stockDetail.changePrice);
			if (raisePrice == .0f) {
				resId = -1;
				color = "#000000";
			} else if (raisePrice < 0) {
				resId = R.mipmap.stock_down;
				color = "#009423";
			}
		} catch (NumberFormatException e) {
			LogUtils.logVerbose(e.getClass().getSimpleName(), e.getMessage());
		} finally {
			// Running in finally means the header and every other field are filled even when the
			// change value fails to parse.
			TextViewUtils.setTextOrEmpty(mTradePriceTv, result.stockDetail.tradePrice);
			TextViewUtils.setTextOrEmpty(mChangePriceTv, result.stockDetail.changePrice);
			TextViewUtils.setTextOrEmpty(mChangePricePercentTv, result.stockDetail.changePricePercent);
			mTradePriceTv.setTextColor(Color.parseColor(color));
			mChangePriceTv.setTextColor(Color.parseColor(color));
			mChangePricePercentTv.setTextColor(Color.parseColor(color));
			if (resId != -1) {
				mChangeImg.setImageResource(resId);
				mChangeImg.setVisibility(View.VISIBLE);
			} else {
				mChangeImg.setVisibility(View.GONE);
			}

			TextViewUtils.setTextOrEmpty(mHighPriceTv, result.stockDetail.highPrice);
			TextViewUtils.setTextOrEmpty(mLowPriceTv, result.stockDetail.lowPrice);
			TextViewUtils.setTextOrEmpty(mTradeVolumeTv, result.stockDetail.tradeVolume);
			TextViewUtils.setTextOrEmpty(mTotalValueTradedTv, result.stockDetail.totalValueTraded);
			// Only the string "1" counts as on the watchlist; this assigns the field directly, and
			// the button is then redrawn unconditionally.
			this.selfSelected = "1".equals(result.stockDetail.isSelfSelect);
			updateOptionalButton();
			eyeData = result.eye;
			// Redraws the bar for the remembered period so a refresh keeps the user's today, week
			// or month choice.
			updatePercentBar(selectedRadioId);
			if (result.focus != null && result.focus.size() > 0) {
				mMasterCv.setVisibility(View.VISIBLE);
				masterAdapter.setNewData(result.focus);
			} else {
				mMasterCv.setVisibility(View.GONE);
			}
			// All three controls disabled during setup become usable once data has been shown, and
			// the refresh spinner stops.
			mAddOptionalTv.setClickable(true);
			mSeeUpImg.setClickable(true);
			mSeeDownImg.setClickable(true);
			mRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void showStockLoading() {
		mRefreshLayout.setRefreshing(false);
	}

	@Override
	public void showStockError(String error) {
		// Votes are blocked, the spinner is shown and the same load is issued again.
		setSeeButtonsClickable(false);
		mRefreshLayout.setRefreshing(true);
		presenter.loadStockInfo(stockPage.getStockId(), stockPage.getSeeType());
	}

	@Override
	public void hideStockLoading() {
		// Re-enables the vote images after a vote request completes.
		setSeeButtonsClickable(true);
	}

	@Override
	public void onOptionalAdded() {
		// Marks the stock as added and lets the user tap the button again.
		setSelfSelected(true);
		mAddOptionalTv.setClickable(true);
	}

	@Override
	public void resetAddOptionalButton() {
		mAddOptionalTv.setClickable(true);
	}

	@Override
	public void onBaseInfo(BaseInfo result) {
		// Clears the watchlist state, so the button switches back to the add style.
		setSelfSelected(false);
		mAddOptionalTv.setClickable(true);
	}

	@Override
	public void onBaseInfoChanged(BaseInfo baseInfo) {
		mAddOptionalTv.setClickable(true);
	}

	private void setSelfSelected(boolean selfSelected) {
		// Skips the redraw when the state is unchanged, so repeated bus events do not reset the
		// button.
		if (this.selfSelected != selfSelected) {
			this.selfSelected = selfSelected;
			updateOptionalButton();
		}
	}

	public void updateOptionalButton() {
		// The gray "added" style marks a watched stock; the red "+ 自选" style invites adding it.
		if (selfSelected) {
			mAddOptionalTv.setText("已添加");
			mAddOptionalTv.setBackgroundResource(R.drawable.background_gray_corner14_shape);
		} else {
			mAddOptionalTv.setText("+ 自选");
			mAddOptionalTv.setBackgroundResource(R.drawable.background_red_corner14_shape);
		}
	}

	private void setSeeButtonsClickable(boolean clickable) {
		mSeeUpImg.setClickable(clickable);
		mSeeDownImg.setClickable(clickable);
	}

	@Override
	protected void onResume() {
		// Sends a tracking event whose first argument is 1 here and 2 in onPause, and whose flag
		// is "1" for an individual stock and "0" otherwise, both keyed by the stock code and id.
		if (stockPage.isStock()) {
			BuriedPointTracker.sendBuriedPoint(1, 12, 5, stockPage.getStockCode(), "1", stockPage.getStockId());
		} else {
			BuriedPointTracker.sendBuriedPoint(1, 12, 5, stockPage.getStockCode(), "0", stockPage.getStockId());
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (stockPage.isStock()) {
			BuriedPointTracker.sendBuriedPoint(2, 12, 5, stockPage.getStockCode(), "1", stockPage.getStockId());
		} else {
			BuriedPointTracker.sendBuriedPoint(2, 12, 5, stockPage.getStockCode(), "0", stockPage.getStockId());
		}
		super.onPause();
	}
}
