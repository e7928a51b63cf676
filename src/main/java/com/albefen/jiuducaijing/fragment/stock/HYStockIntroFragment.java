/*
 * Shows a listed company's profile page as six sections, each held in a ViewStub and inflated on
 * demand. initViews calls dismissLoading, which inflates the first two stubs, binds their views
 * and asks StockIntroPresenter to load data for stockId. The presenter answers through
 * showStockIntro, which inflates the other four stubs, binds them, then fills every section from
 * one StockIntroListBean result. Each list section keeps its own ArrayList that is shared with its
 * adapter and refilled in place on each load. Lifecycle and visibility callbacks send
 * BuriedPointTracker events and keep visibleToUser current for refreshIfVisible.
 */
package com.albefen.jiuducaijing.fragment.stock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.stock.HYCompanyManagerActivity;
import com.albefen.jiuducaijing.adapter.ExecutiveAdapter;
import com.albefen.jiuducaijing.adapter.StockIntroAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.StockIntroBean;
import com.albefen.jiuducaijing.bean.StockIntroListBean;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.view.StockIntroView;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.StockIntroPresenter;
import com.albefen.jiuducaijing.widget.ExpandableStockWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司简介
 */

public class HYStockIntroFragment extends BaseMvpFragment implements StockIntroView, ExpandableStockWidget.ListLoadListener {


    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    private String stockCode;

    private String stockId;

    private View capitalStockLayout;

    private View seniorLayout;

    private View bonusLayout;

    private View ppaLayout;

    private View indicatorLayout;
    private View introLayout;
    private RecyclerView seniorRecycler;
    private TextView industryText;
    private RecyclerView conceptRecycler;
    private TextView firmNameText;
    private TextView firmTimeText;
    private TextView firmPriceText;
    private TextView firmRegionText;
    private TextView firmBusinessText;
    private TextView ppaDateText;
    private RecyclerView ppaRecycler;
    private RecyclerView shareholderRecycler;
    private RecyclerView bonusRecycler;
    private TextView indicatorDateText;
    private TextView peRatioText;
    private TextView pbRatioText;
    private TextView epsText;
    private TextView bookValuePerShareText;
    private TextView operatingRevenueText;
    private TextView revenueGrowthText;
    private TextView netProfitText;
    private TextView netProfitGrowthText;
    /**
     * Set by setUserVisibleHint; refreshIfVisible reloads only while this is true.
     */
    private boolean visibleToUser;

    /**
     * This list is passed to introAdapter when it is built and is later cleared and refilled in
     * place, so the adapter and this field hold the same list.
     */
    private ArrayList<StockIntroBean> introItems = new ArrayList<>();
    private StockIntroAdapter introAdapter;

    private ArrayList<StockIntroBean> ppaItems = new ArrayList<>();
    private StockIntroAdapter ppaAdapter;

    private ArrayList<StockIntroBean> capitalItems = new ArrayList<>();
    private StockIntroAdapter shareholderAdapter;

    /**
     * Raw executive rows as the server sends them; the same list feeds managerAdapter and the
     * extra passed to HYCompanyManagerActivity.
     */
    private ArrayList<ArrayList<String>> seniorItems = new ArrayList<>();
    private ExecutiveAdapter managerAdapter;

    private ArrayList<StockIntroBean> bonusItems = new ArrayList<>();
    private StockIntroAdapter bonusAdapter;

    /**
     * The six stubs are inflated in two groups: 1 and 2 in dismissLoading, 3 to 6 in
     * showStockIntro.
     */
    @BindView(R.id.viewstub_1)
    ViewStub viewstub1;
    @BindView(R.id.viewstub_2)
    ViewStub viewstub2;
    @BindView(R.id.viewstub_3)
    ViewStub viewstub3;
    @BindView(R.id.viewstub_4)
    ViewStub viewstub4;
    @BindView(R.id.viewstub_5)
    ViewStub viewstub5;
    @BindView(R.id.viewstub_6)
    ViewStub viewstub6;
    /**
     * Makes setUserVisibleHint skip the tracking event on the first hide.
     */
    private Boolean hiddenOnce = false;

    /**
     * Makes onResume skip the tracking event on the first resume.
     */
    private Boolean resumedOnce = false;

    /**
     * Set the first time handleArguments runs, so its tracking event is sent only once;
     * setUserVisibleHint sends its event only after this is set.
     */
    private Boolean initialLoaded = false;

    @Override
    protected BasePresenter createPresenter() {
        return createStockIntroPresenter();
    }

    /**
     * Kept separate from createPresenter so requestStockIntro can cast presenter to this type.
     */
    protected StockIntroPresenter createStockIntroPresenter() {
        return new StockIntroPresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_intro;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Both values come from the fragment's arguments; a missing key leaves the field null, and
        // that null is then passed to the presenter and to the tracker.
        stockId = arguments.getString("stock_id");
        stockCode = arguments.getString("stock_code");
        if (!initialLoaded) {
            initialLoaded = true;
            BuriedPointTracker.sendBuriedPoint(1, 12, 6, stockCode, "1", stockId);
        }
    }

    @Override
    protected void initViews() {
        // Inflates the first two sections and starts the first data request, so the page begins
        // loading as soon as its views exist.
        dismissLoading();
    }

    private void requestStockIntro() {
        ((StockIntroPresenter) presenter).loadStockIntro(stockId);
    }

    @Override
    public void dismissLoading() {
        // ViewStub.inflate throws once the stub has been replaced, so a second call lands in the
        // empty catch and the field keeps the layout from the first inflation.
        try {
            indicatorLayout = viewstub1.inflate();
        } catch (Exception e) {
        }
        bindIndicatorViews(indicatorLayout);

        try {
            introLayout = viewstub2.inflate();
        } catch (Exception e) {
        }
        bindIntroViews(introLayout);
        // The request is sent only after both layouts are bound, because showStockIntro writes
        // into their views.
        requestStockIntro();
    }

    @Override
    public View getScrollableView() {
        return nestedScrollView;
    }

    @Override
    public void refreshIfVisible() {
        // Hidden pages are not reloaded; a page that is not shown keeps its last data.
        if (visibleToUser) {
            requestStockIntro();
        }
    }

    @Override
    public void showStockIntro(StockIntroListBean data) {
        // A response with no result leaves every section as it was and inflates nothing more.
        StockIntroListBean.ResultBean result = data.getResult();

        if (result == null) {
            return;
        }

        // Sections 3 to 6 are inflated only when the first non-null result arrives; on later loads
        // the catch blocks keep the layouts from the first inflation.
        try {
            ppaLayout = viewstub3.inflate();
        } catch (Exception e) {
        }
        bindPpaViews(ppaLayout);

        try {
            capitalStockLayout = viewstub4.inflate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindShareholderViews(capitalStockLayout);

        try {
            seniorLayout = viewstub5.inflate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindSeniorViews(seniorLayout);

        try {
            bonusLayout = viewstub6.inflate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindBonusViews(bonusLayout);

        // Every view field used by the show methods is bound at this point, so the six calls can
        // run in any order.
        showIndicators(result);
        showFirmIntro(result);
        showPpa(result);
        showCapitalStock(result);
        showSenior(result);
        showBonus(result);
    }

    private void showBonus(StockIntroListBean.ResultBean result) {
        List<List<String>> bonus = result.getBonus();
        // A missing or empty bonus list hides the whole section instead of showing an empty list.
        if (bonusLayout == null || bonus == null || bonus.size() <= 0) {
            bonusLayout.setVisibility(View.GONE);
        } else {
            bonusLayout.setVisibility(View.VISIBLE);
            bonusItems.clear();
            for (int i = 0; i < bonus.size(); i++) {
                List<String> ppaItem = bonus.get(i);
                // Rows with fewer than three entries are dropped: for [[a,b,c],[x]] only one item
                // is built, from a, b and c.
                if (ppaItem == null || ppaItem.size() < 3) continue;
                bonusItems.add(new StockIntroBean(ppaItem.get(0), ppaItem.get(1), ppaItem.get(2)));
            }
            // No guard on bonusAdapter is needed here, because bindBonusViews builds a new one on
            // every call.
            bonusAdapter.setNewData(bonusItems);
        }
    }

    private void showSenior(StockIntroListBean.ResultBean result) {
        ArrayList<ArrayList<String>> senior = result.getSenior();

        // No null check on seniorLayout: showStockIntro has already bound it by this point.
        if (senior == null || senior.size() <= 0) {
            seniorLayout.setVisibility(View.GONE);
        } else {
            seniorItems.clear();
            seniorItems.addAll(senior);
            seniorLayout.setVisibility(View.VISIBLE);
            // Only the first row is checked for at least four entries; if it is shorter,
            // seniorItems is still refreshed for the click-through but the adapter keeps its old
            // data.
            if (senior.get(0).size() >= 4) {
                managerAdapter.setNewData(seniorItems);
            }
        }
    }

    private void showCapitalStock(StockIntroListBean.ResultBean result) {
        List<String> capitalStock = result.getCapitalStock();
        // Fewer than seven entries hides the section, because the rows below read indices 0 to 6.
        if (capitalStockLayout == null || capitalStock == null || capitalStock.size() < 7) {
            capitalStockLayout.setVisibility(View.GONE);
        } else {
            capitalStockLayout.setVisibility(View.VISIBLE);
            capitalItems.clear();

            capitalItems.add(new StockIntroBean("总股本", capitalStock.get(0), null));
            capitalItems.add(new StockIntroBean("流通股本", capitalStock.get(1), null));
            // This row takes two entries: index 2 as its value and index 3 through setIndex, so
            // seven entries give six rows.
            capitalItems.add(new StockIntroBean("股东人数", capitalStock.get(2), null).setIndex(capitalStock.get(3)));
            capitalItems.add(new StockIntroBean("人均持股", capitalStock.get(4), null));
            capitalItems.add(new StockIntroBean("前十大股东占比", capitalStock.get(5), null));
            capitalItems.add(new StockIntroBean("前十大流通股东占比", capitalStock.get(6), null));

            shareholderAdapter.setNewData(capitalItems);
        }
    }

    private void showPpa(StockIntroListBean.ResultBean result) {
        List<List<String>> ppa = result.getPpa();

        // The section stays visible when at least one row exists, even if every row is later
        // dropped for having fewer than three entries.
        if (ppaLayout == null || ppa == null || ppa.size() <= 0) {
            ppaLayout.setVisibility(View.GONE);
        } else {
            ppaLayout.setVisibility(View.VISIBLE);
            // Appending an empty string turns a null date into the text "null" instead of failing.
            ppaDateText.setText(result.getPpaDate() + "");
            ppaItems.clear();
            for (int i = 0; i < ppa.size(); i++) {
                List<String> ppaItem = ppa.get(i);
                if (ppaItem == null || ppaItem.size() < 3) continue;

                ppaItems.add(new StockIntroBean(ppaItem.get(0), ppaItem.get(1), ppaItem.get(2)));
            }
            ppaAdapter.setNewData(ppaItems);
        }
    }

    /**
     * The concept grid is replaced only when the idea list is non-empty; otherwise the concepts
     * from the previous load stay on screen.
     */
    private void showFirmIntro(StockIntroListBean.ResultBean result) {
        StockIntroListBean.ResultBean.IntroBean intro = result.getIntro();
        if (intro == null || introLayout == null) {
            introLayout.setVisibility(View.GONE);
        } else {
            introLayout.setVisibility(View.VISIBLE);
            industryText.setText(intro.getIndustry() + "");
            List<String> idea = intro.getIdea();
            ArrayList<StockIntroBean> introItems = new ArrayList<>();
            if (idea != null && idea.size() > 0) {
                this.introItems.clear();
                for (int i = 0; i < idea.size(); i++) {
                    this.introItems.add(new StockIntroBean(idea.get(i), null, null));
                }
                introAdapter.setNewData(this.introItems);
            }
            firmNameText.setText(intro.getName() + "");
            firmTimeText.setText(intro.getListingDate() + "");
            firmPriceText.setText(intro.getIssuePrice() + "");
            firmRegionText.setText(intro.getArea() + "");
            firmBusinessText.setText(intro.getMainBusiness() + "");
        }
    }

    private void showIndicators(StockIntroListBean.ResultBean result) {
        List<String> indicator = result.getIndicator();
        // All eight entries must be present because positions 0 to 7 map in fixed order onto the
        // eight text views below.
        if (indicator == null || indicator.size() < 8 || indicatorLayout == null) {
            indicatorLayout.setVisibility(View.GONE);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
            peRatioText.setText(indicator.get(0) + "");
            pbRatioText.setText(indicator.get(1) + "");

            epsText.setText(indicator.get(2) + "");
            bookValuePerShareText.setText(indicator.get(3) + "");

            operatingRevenueText.setText(indicator.get(4) + "");
            revenueGrowthText.setText(indicator.get(5) + "");

            netProfitText.setText(indicator.get(6) + "");
            netProfitGrowthText.setText(indicator.get(7) + "");
        }
    }

    /**
     * Looks up views in the inflated layout passed in; a layout that was never inflated would make
     * the first findViewById fail.
     */
    private void bindIndicatorViews(View view) {
        indicatorDateText = (TextView) view.findViewById(R.id.tv_indicator_date);
        peRatioText = (TextView) view.findViewById(R.id.tv_shiyinglv);
        epsText = (TextView) view.findViewById(R.id.tv_meigushouyi);
        operatingRevenueText = (TextView) view.findViewById(R.id.tv_yingyeyingshou);
        revenueGrowthText = (TextView) view.findViewById(R.id.tv_yingyetongbi);
        netProfitText = (TextView) view.findViewById(R.id.tv_jinglirun);
        pbRatioText = (TextView) view.findViewById(R.id.tv_shijinglv);
        bookValuePerShareText = (TextView) view.findViewById(R.id.tv_meigujingzichan);
        netProfitGrowthText = (TextView) view.findViewById(R.id.tv_jingliruntongbi);
    }

    private void bindIntroViews(View view) {
        industryText = (TextView) view.findViewById(R.id.tv_suoshuhangye);
        conceptRecycler = (RecyclerView) view.findViewById(R.id.rlv_suoshugainian);
        firmNameText = (TextView) view.findViewById(R.id.tv_firm_name);
        firmTimeText = (TextView) view.findViewById(R.id.tv_firm_time);
        firmPriceText = (TextView) view.findViewById(R.id.tv_firm_price);
        firmRegionText = (TextView) view.findViewById(R.id.tv_firm_region);
        firmBusinessText = (TextView) view.findViewById(R.id.tv_firm_business);
        // Lays out the concept tags in two columns.
        conceptRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        // Inner lists do not scroll on their own. The NestedScrollView returned by getScrollableView
        // scrolls the whole page.
        conceptRecycler.setNestedScrollingEnabled(false);
        // The adapter is given the introItems field itself, which showFirmIntro then refills.
        introAdapter = new StockIntroAdapter(R.layout.item_firm_intro, introItems);
        conceptRecycler.setAdapter(introAdapter);
    }

    /**
     * Reads from ppaLayout rather than the parameter; both point to the same view because
     * showStockIntro passes the field.
     */
    private void bindPpaViews(View view) {
        ppaDateText = (TextView) ppaLayout.findViewById(R.id.tv_ppa_date);
        ppaRecycler = (RecyclerView) ppaLayout.findViewById(R.id.rlv_zhuyinggoucheng);
        ppaRecycler.setNestedScrollingEnabled(false);
        // The adapter and layout manager are set up only once, so later loads reuse the existing
        // adapter and keep ppaItems attached to it.
        if (ppaAdapter == null) {
            ppaRecycler.setLayoutManager(new LinearLayoutManager(context));
            ppaAdapter = new StockIntroAdapter(R.layout.item_firm_zygc, ppaItems);
            ppaRecycler.setAdapter(ppaAdapter);
        }
    }

    private void bindShareholderViews(View view) {
        shareholderRecycler = (RecyclerView) capitalStockLayout.findViewById(R.id.rlv_gudongguben);
        shareholderRecycler.setNestedScrollingEnabled(false);
        if (shareholderAdapter == null) {
            shareholderRecycler.setLayoutManager(new LinearLayoutManager(context));
            shareholderAdapter = new StockIntroAdapter(R.layout.item_fire_gdgb, capitalItems);
            shareholderRecycler.setAdapter(shareholderAdapter);
        }
    }

    private void bindSeniorViews(View view) {
        seniorRecycler = (RecyclerView) seniorLayout.findViewById(R.id.rlv_gongsigaoguan);
        ImageView nextView = (ImageView) seniorLayout.findViewById(R.id.iv_firm_top_manager_next);
        seniorRecycler.setNestedScrollingEnabled(false);
        // managerAdapter receives its rows later, from showSenior; setLimited(true) is set once
        // when the adapter is created.
        if (managerAdapter == null) {
            seniorRecycler.setLayoutManager(new LinearLayoutManager(context));
            managerAdapter = new ExecutiveAdapter(R.layout.item_manager);
            managerAdapter.setLimited(true);
            seniorRecycler.setAdapter(managerAdapter);
        }
        // The listener is set again on every bind. It reads seniorItems when clicked, so it always
        // passes the latest executive list, empty if none has loaded yet.
        nextView.setOnClickListener(v -> {
            Intent intent = new Intent(context, HYCompanyManagerActivity.class);
            intent.putExtra("data", seniorItems);
            startActivity(intent);
        });
    }

    /**
     * Unlike the other bind methods, this one creates a new layout manager and adapter on every
     * call.
     */
    private void bindBonusViews(View view) {
        bonusRecycler = (RecyclerView) bonusLayout.findViewById(R.id.rlv_fenhongpeisong);
        bonusRecycler.setNestedScrollingEnabled(false);
        bonusRecycler.setLayoutManager(new LinearLayoutManager(context));
        bonusAdapter = new StockIntroAdapter(R.layout.item_fire_fhps, bonusItems);
        bonusRecycler.setAdapter(bonusAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint just stored by super is read back, so both branches follow isVisibleToUser.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visibleToUser = true;
            // Visible: an event is sent only once handleArguments has run, which keeps a hint that
            // arrives before arguments from sending null codes.
            if (initialLoaded) {
                BuriedPointTracker.sendBuriedPoint(1, 12, 6, stockCode, "1", stockId);
            }
        } else {
            visibleToUser = false;
            // Hidden: the first hide sends nothing; every later hide sends the event with first
            // argument 2.
            if (!hiddenOnce) {
                hiddenOnce = true;
            } else {
                BuriedPointTracker.sendBuriedPoint(2, 12, 6, stockCode, "1", stockId);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume sends nothing; each later resume sends the same event handleArguments
        // sent at start.
        if (!resumedOnce) {
            resumedOnce = true;
        }else {
            BuriedPointTracker.sendBuriedPoint(1, 12, 6, stockCode, "1", stockId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike onResume, every pause sends its event, the first one included.
        BuriedPointTracker.sendBuriedPoint(2, 12, 6, stockCode, "1", stockId);
    }
}
