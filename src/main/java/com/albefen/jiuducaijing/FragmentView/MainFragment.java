/*
 * Builds a top tab strip of up to five titles above a swipeable page area and keeps the
 * highlighted tab and the shown page in step. Tab titles come from a SQLite table in cursor order.
 * Each tab opens a page chosen by its title text, not its position. Selection state is shared
 * through num (position of the highlighted tab) and the static MainActivity2.name (title last
 * chosen), which outlives the view and is used to restore the highlight and page. onCreateView
 * must run NavigationBar before add and ModifyNavigation, which read the views it looks up;
 * onResume and onPause reload the titles and reapply the highlight.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.Activity.Navigation_layoutActivity;
import com.albefen.jiuducaijing.CustomView.CustomHead;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.MyAdapter.MyRimPagerAdapter;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteNavigation;
import com.albefen.jiuducaijing.R;

import java.util.ArrayList;

public class MainFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_main, container, false);

        // lists is created with the field and never reassigned, so it is not null here; clearing
        // matters when the same fragment inflates a new view, because rows are appended and would
        // otherwise repeat.
        if (lists != null) {
            lists.clear();
        }
        my_sqLiteNavigation = new My_SQLiteNavigation(getActivity());

        // Column 1 of each row is a tab title, and row order becomes tab order: row 0 fills
        // Choice, row 1 stock_market, and so on, in ModifyNavigation.
        Cursor c = my_sqLiteNavigation.queryTheCursor("0");
        while (c.moveToNext()) {
            lists.add(c.getString(1));
        }
        Log.d("TAG_SAG", "执行了333");

        // edit_main is looked up before NavigationBar runs because that method measures it.
        edit_main= (ImageView) contentView.findViewById(R.id.edit_main);
        edit_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), Navigation_layoutActivity.class));
            }
        });
        // Order matters: NavigationBar finds the tab views that add, ModifyNavigation and the set*
        // methods use, and Fragmentlayout must create the pager before the saved page is restored
        // below.
        NavigationBar();
        Fragmentlayout();
        add();
        // contains is checked first, so a saved name that is null or not among the loaded titles
        // is filtered out before pageOf, whose string switch would throw on null.
        if (lists.contains(MainActivity2.name) && pageOf(MainActivity2.name) >= 0) {
            // The page follows the saved title, not its tab position; e.g. a saved title that
            // pageOf maps to 2 opens the third page even if that title sits in the first tab.
            pager.setCurrentItem(pageOf(MainActivity2.name));
        }
        ModifyNavigation();
        return contentView;
    }

    private View contentView;
    /**
     * Position of the highlighted tab, 0 to 4. Each set* method sets it, and the click handlers
     * and ModifyNavigation use it as an index into lists when saving the selection.
     */
    private int num = 0;
    LinearLayout imageViews;
    TextView Choice, stock_market, futures, Precious_Metals, life;
    TextView Choice_text, stock_market_text, futures_text, Precious_Metals_text, life_text;
    ImageView edit_main ;
    /**
     * Tab titles read from the database, in tab order; refilled on every view creation, resume and
     * pause.
     */
    ArrayList<String> lists = new ArrayList<>();
    My_SQLiteNavigation my_sqLiteNavigation;
    public void NavigationBar() {
        imageViews = (LinearLayout) contentView.findViewById(R.id.woDE);
        Choice = (TextView) contentView.findViewById(R.id.Choice);
        stock_market = (TextView) contentView.findViewById(R.id.stock_market);
        futures = (TextView) contentView.findViewById(R.id.futures);
        Precious_Metals = (TextView) contentView.findViewById(R.id.Precious_Metals);
        life = (TextView) contentView.findViewById(R.id.life);


        Choice_text = (TextView) contentView.findViewById(R.id.Choice_text);
        stock_market_text = (TextView) contentView.findViewById(R.id.stock_market_text);
        futures_text = (TextView) contentView.findViewById(R.id.futures_text);
        Precious_Metals_text = (TextView) contentView.findViewById(R.id.Precious_Metals_text);
        life_text = (TextView) contentView.findViewById(R.id.life_text);

        //测量编辑按钮
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        edit_main.measure(w, h);

        int width = edit_main.getMeasuredWidth();

        //获取屏幕的宽
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width1 = wm.getDefaultDisplay().getWidth();

        // Each title gets a quarter of the screen width; e.g. a display 1080 pixels wide gives 270
        // pixels per title.
        int x = width1/4;
        //设置标题的宽度
        width(x,Choice);
        width(x,stock_market);
        width(x,futures);
        width(x,Precious_Metals);
        width(x , life);

        Choice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The tab is highlighted before and after changing page. onPageSelected highlights
                // by page index, which can differ from this tab's position when the stored titles
                // are reordered, so the second call puts the highlight and num back on the tapped
                // tab.
                setChoice();
                // The page is picked from the tab's current title, not its position. A title
                // outside the five known ones leaves the page unchanged but still highlights this
                // tab.
                switch (Choice.getText().toString()) {
                    case "热门":
                        pager.setCurrentItem(0);
                        break;
                    case "股市":
                        pager.setCurrentItem(1);
                        break;
                    case "期货":
                        pager.setCurrentItem(2);
                        break;
                    case "贵金属":
                        pager.setCurrentItem(3);
                        break;
                    case "生活":
                        pager.setCurrentItem(4);
                        break;
                    default:
                        break;
                }
                setChoice();
                // Guards lists.get when fewer titles were loaded than the tab position; e.g. an
                // empty table gives size 0, so nothing is saved.
                if (num < lists.size()) {
                    MainActivity2.name = lists.get(num);
                }
            }
        });

        // Same flow as the first tab, for position 1.
        stock_market.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                setStockMarket();
                switch (stock_market.getText().toString()) {
                    case "热门":
                        pager.setCurrentItem(0);
                        break;
                    case "股市":
                        pager.setCurrentItem(1);

                        break;
                    case "期货":
                        pager.setCurrentItem(2);
                        break;
                    case "贵金属":
                        pager.setCurrentItem(3);
                        break;
                    case "生活":
                        pager.setCurrentItem(4);
                        break;
                    default:
                        break;
                }
                setStockMarket();
                if (num < lists.size()) {
                    MainActivity2.name = lists.get(num);
                }
            }
        });

        // Same flow as the first tab, for position 2.
        futures.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setFutures();
                switch (futures.getText().toString()) {
                    case "热门":
                        pager.setCurrentItem(0);
                        break;
                    case "股市":
                        pager.setCurrentItem(1);

                        break;
                    case "期货":
                        pager.setCurrentItem(2);
                        break;
                    case "贵金属":
                        pager.setCurrentItem(3);
                        break;
                    case "生活":
                        pager.setCurrentItem(4);
                        break;
                    default:
                        break;
                }
                setFutures();
                if (num < lists.size()) {
                    MainActivity2.name = lists.get(num);
                }
            }
        });

        // Same flow as the first tab, for position 3.
        Precious_Metals.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setPreciousMetals();
                switch (Precious_Metals.getText().toString()) {
                    case "热门":
                        pager.setCurrentItem(0);
                        break;
                    case "股市":
                        pager.setCurrentItem(1);
                        break;
                    case "期货":
                        pager.setCurrentItem(2);
                        break;
                    case "贵金属":
                        pager.setCurrentItem(3);
                        break;
                    case "生活":
                        pager.setCurrentItem(4);
                        break;
                    default:
                        break;
                }
                setPreciousMetals();
                if (num < lists.size()) {
                    MainActivity2.name = lists.get(num);
                }
            }
        });

        // Same flow as the first tab, for position 4.
        life.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setLife();
                switch (life.getText().toString()) {
                    case "热门":
                        pager.setCurrentItem(0);
                        break;
                    case "股市":
                        pager.setCurrentItem(1);
                        break;
                    case "期货":
                        pager.setCurrentItem(2);
                        break;
                    case "贵金属":
                        pager.setCurrentItem(3);
                        break;
                    case "生活":
                        pager.setCurrentItem(4);
                        break;
                    default:
                        break;
                }
                setLife();
                if (num < lists.size()) {
                    MainActivity2.name = lists.get(num);
                }
            }
        });
    }
    /**
     * Overwrites only the width of the layout params the view already carries, so the view must
     * come from an inflated layout. Setting the params again makes the view lay itself out with
     * the new width.
     */
    public void width(int width, View view ) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;//设置每个标题的宽度
        view.setLayoutParams(lp);
    }

    MyRimPagerAdapter pagerAdapter = null;
    CustomViewPager pager = null;
    /**
     * Pages of the pager in page-index order; the indices used by the click handlers and pageOf
     * refer to positions in this list.
     */
    ArrayList<Fragment> list = new ArrayList<Fragment>();
    ChoiceFragment choiceFragment = null;
    StockMarketFragment stockMarketFragment = null;
    FuturesFragment futuresFragment = null;
    PreciousMetalsFragment preciousMetalsFragment = null;
    LifeFragment lifeFragment = null;

    /**
     * viewpager的适配
     */
    public void Fragmentlayout() {
        pager = (CustomViewPager) contentView.findViewById(R.id.view_pager);
        pager.setScanScroll(true);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Highlights the tab at the same position as the selected page, whatever title
                // that tab shows. Only pages 0 to 3 are handled, which matches the four fragments
                // added to the adapter below.
                if (i == 0) {
                    setChoice();
                } else if (i == 1) {
                    setStockMarket();
                } else if (i == 2) {
                    setFutures();
                } else if (i == 3) {
                    setPreciousMetals();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        choiceFragment = new ChoiceFragment();
        stockMarketFragment = new StockMarketFragment();
        futuresFragment = new FuturesFragment();
        preciousMetalsFragment = new PreciousMetalsFragment();
        lifeFragment = new LifeFragment();

        // Four fragments go into the adapter, so page indices run from 0 to 3.
        list.add(choiceFragment);
        list.add(stockMarketFragment);
        list.add(futuresFragment);
        list.add(preciousMetalsFragment);
        pagerAdapter = new MyRimPagerAdapter(getActivity().getSupportFragmentManager(), list);
        pager.setAdapter(pagerAdapter);
        pager.setOffscreenPageLimit(0);//设置缓存的界面数，默认1
    }

    /**
     * 修改导航
     */
    public void ModifyNavigation() {

        // Whenever any title exists, at least three are required, since positions 0 to 2 are read
        // without a size check. The fourth and fifth tabs show only when the list is long enough;
        // e.g. four titles show Precious_Metals and hide life. With no titles, the tabs keep their
        // texts and visibility from the layout.
        if (lists.size() > 0) {
            Choice.setText(lists.get(0));
            stock_market.setText(lists.get(1));
            futures.setText(lists.get(2));

            if (lists.size() > 3) {
                Precious_Metals.setVisibility(View.VISIBLE);
                Precious_Metals.setText(lists.get(3));
                if (lists.size() > 4) {
                    life.setVisibility(View.VISIBLE);
                    life.setText(lists.get(4));
                }else{
                    life.setVisibility(View.GONE);
                }
            } else {
                Precious_Metals.setVisibility(View.GONE);
                life.setVisibility(View.GONE);
            }
        }


        /**
         * 读取上次选中的标题*/
        for (int i = 0; i < lists.size(); i++) {
            // Finds the saved title's position and highlights the tab there. With duplicate
            // titles, each match is applied and the last one wins.
            if (lists.get(i).equals(MainActivity2.name)) {
                switch (i) {
                    case 0:
                        setChoice();
                        break;
                    case 1:
                        setStockMarket();
                        break;
                    case 2:
                        setFutures();
                        break;
                    case 3:
                        setPreciousMetals();
                        break;
                    case 4:
                        setLife();
                        break;
                    default:
                        break;
                }
                // For positions 0 to 4, num now equals the matched position, so this writes the
                // matched title back to MainActivity2.name.
                MainActivity2.name = lists.get(num);
            }
        }

    }

    /**
     * Fixed mapping from title to page index, matching the click handlers; -1 marks an unknown
     * title.
     */
    private int pageOf(String title) {
        switch (title) {
            case "热门":
                return 0;
            case "股市":
                return 1;
            case "期货":
                return 2;
            case "贵金属":
                return 3;
            case "生活":
                return 4;
            default:
                return -1;
        }
    }

    /**
     * Each set* method gives one tab the accent color and its underline view, greys and hides the
     * other four, and records that tab's position in num. NavigationBar must have found all ten
     * views first.
     */
    public void setChoice() {
        Choice.setTextColor(Color.parseColor("#365999"));
        stock_market.setTextColor(Color.parseColor("#7b7b7b"));
        futures.setTextColor(Color.parseColor("#7b7b7b"));
        Precious_Metals.setTextColor(Color.parseColor("#7b7b7b"));
        life.setTextColor(Color.parseColor("#7b7b7b"));

        Choice_text.setVisibility(View.VISIBLE);
        stock_market_text.setVisibility(View.GONE);
        futures_text.setVisibility(View.GONE);
        Precious_Metals_text.setVisibility(View.GONE);
        life_text.setVisibility(View.GONE);
        num = 0;
    }

    public void setStockMarket() {
        stock_market.setTextColor(Color.parseColor("#365999"));
        Choice.setTextColor(Color.parseColor("#7b7b7b"));
        futures.setTextColor(Color.parseColor("#7b7b7b"));
        Precious_Metals.setTextColor(Color.parseColor("#7b7b7b"));
        life.setTextColor(Color.parseColor("#7b7b7b"));

        stock_market_text.setVisibility(View.VISIBLE);
        Choice_text.setVisibility(View.GONE);
        futures_text.setVisibility(View.GONE);
        Precious_Metals_text.setVisibility(View.GONE);
        life_text.setVisibility(View.GONE);
        num = 1;
    }

    public void setFutures() {
        futures.setTextColor(Color.parseColor("#365999"));
        stock_market.setTextColor(Color.parseColor("#7b7b7b"));
        Choice.setTextColor(Color.parseColor("#7b7b7b"));
        Precious_Metals.setTextColor(Color.parseColor("#7b7b7b"));
        life.setTextColor(Color.parseColor("#7b7b7b"));

        futures_text.setVisibility(View.VISIBLE);
        stock_market_text.setVisibility(View.GONE);
        Choice_text.setVisibility(View.GONE);
        Precious_Metals_text.setVisibility(View.GONE);
        life_text.setVisibility(View.GONE);
        num = 2;
    }

    public void setPreciousMetals() {
        Precious_Metals.setTextColor(Color.parseColor("#365999"));
        stock_market.setTextColor(Color.parseColor("#7b7b7b"));
        futures.setTextColor(Color.parseColor("#7b7b7b"));
        Choice.setTextColor(Color.parseColor("#7b7b7b"));
        life.setTextColor(Color.parseColor("#7b7b7b"));

        Precious_Metals_text.setVisibility(View.VISIBLE);
        stock_market_text.setVisibility(View.GONE);
        futures_text.setVisibility(View.GONE);
        Choice_text.setVisibility(View.GONE);
        life_text.setVisibility(View.GONE);
        num = 3;
    }

    public void setLife() {
        life.setTextColor(Color.parseColor("#365999"));
        stock_market.setTextColor(Color.parseColor("#7b7b7b"));
        futures.setTextColor(Color.parseColor("#7b7b7b"));
        Precious_Metals.setTextColor(Color.parseColor("#7b7b7b"));
        Choice.setTextColor(Color.parseColor("#7b7b7b"));

        life_text.setVisibility(View.VISIBLE);
        stock_market_text.setVisibility(View.GONE);
        futures_text.setVisibility(View.GONE);
        Precious_Metals_text.setVisibility(View.GONE);
        Choice_text.setVisibility(View.GONE);
        num = 4;
    }

    CustomHead customHead;

    /**
     * Wires the woDE container to open the side drawer. The drawer and its content are looked up
     * in the host activity's layout, not this fragment's, so the fragment depends on an activity
     * whose layout holds those ids.
     */
    public void add() {
        customHead = (CustomHead) contentView.findViewById(R.id.main_title);
        customHead.setImageView();
        final DrawerLayout drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drlayout);
        final LinearLayout drawerContent = (LinearLayout) getActivity().findViewById(R.id.fgs);
        imageViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开
                drawerLayout.openDrawer(drawerContent);
            }
        });
    }

    @Override
    public void onResume() {
        // Rereads the titles, so changes made to the table while the fragment was not in front
        // show as soon as it returns. On first display this repeats the query already made in
        // onCreateView.
        if (lists != null) {
            lists.clear();
        }

        my_sqLiteNavigation = new My_SQLiteNavigation(getActivity());
        Cursor c = my_sqLiteNavigation.queryTheCursor("0");
        while (c.moveToNext()) {
            lists.add(c.getString(1));
        }
        ModifyNavigation();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Reloads the titles and reapplies the saved highlight before pausing as well, so lists
        // and the tab strip match the table at that moment.
        if (lists != null) {
            lists.clear();
        }
        my_sqLiteNavigation = new My_SQLiteNavigation(getActivity());
        Cursor c = my_sqLiteNavigation.queryTheCursor("0");
        while (c.moveToNext()) {
            lists.add(c.getString(1));
        }
        ModifyNavigation();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Only defers to the base class. The view fields are reassigned by the next onCreateView.
        super.onDestroyView();
    }
}
