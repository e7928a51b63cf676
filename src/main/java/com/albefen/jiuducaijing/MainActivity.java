/*
 * Hosts the app's main screen. onCreate loads the last stored token row into static fields. It
 * builds a pager of four fragments that cannot be swiped, so four bottom tabs switch pages, and
 * adds one more fragment into a separate container inside a drawer layout. The drawer's left-edge
 * drag zone is widened by reflection, and the content slides along with the left drawer. Back must
 * be pressed twice within 2 seconds to exit. Fragmentlayout must run before BottomNavigation
 * because the tab handlers use the pager, and BottomNavigation must run before the drawer calls
 * because it looks up mDrawerLayout.
 */
package com.albefen.jiuducaijing;

import android.annotation.TargetApi;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.CustomView.CustomHead;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.FragmentView.GlissadeFragment;
import com.albefen.jiuducaijing.FragmentView.LiveFragment;
import com.albefen.jiuducaijing.FragmentView.MainFragment;
import com.albefen.jiuducaijing.FragmentView.PriceFragment;
import com.albefen.jiuducaijing.FragmentView.VisualSchoolFragment;
import com.albefen.jiuducaijing.MyAdapter.MyRimPagerAdapter;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MainActivity extends FragmentActivity {

    public static String token_sj;
    LinearLayout main_home, main_Live, main_Attention, main_Mine;
    ImageView iv, iv2, iv3, iv4;
    /**
     * Static, so the values are shared by every instance and outlive this activity; onCreate
     * refills them from the token table.
     */
    public static String token;
    public static String token_type;
    CustomHead customHead;
    public My_SQLiteToken my_sqLiteToken;
    DrawerLayout mDrawerLayout;
    Toast toast;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        Window window = getWindow();
        // Only on API levels above KITKAT (19), where Window.setStatusBarColor exists; older
        // devices keep their default status bar colour.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
            window.setStatusBarColor(Color.parseColor("#0e2947"));
        }

        my_sqLiteToken = new My_SQLiteToken(this);
        Cursor c = my_sqLiteToken.queryTheCursor();
        // Each row overwrites the previous values, so the last row wins; with an empty table token
        // and token_type keep whatever they held before, which is null on the first launch in a
        // process.
        while (c.moveToNext()) {
            token = c.getString(1);
            token_type = c.getString(2);
        }
        // The order matters: the tab click handlers set up in BottomNavigation call pager, and
        // mDrawerLayout is only assigned inside BottomNavigation, which the next lines need.
        Fragmentlayout();
        BottomNavigation();

        // Locks every drawer closed so a swipe cannot open it; the wider edge set next only
        // changes the size of the drag zone.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        setDrawerLeftEdgeSize(this, mDrawerLayout, 0.3f);

        initView();
        initEvents();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 19 is KITKAT, so analytics runs only above it; a NoClassDefFoundError is swallowed so a
        // missing analytics class cannot crash the resume.
        if ((android.os.Build.VERSION.SDK_INT) > 19) {
            try {
                MobclickAgent.onResume(this);
            } catch (NoClassDefFoundError e) {

            }
        }
    }

    /**
     * These fields are shared by Fragmentlayout and the tab handlers in BottomNavigation.
     */
    CustomViewPager pager = null;

    MyRimPagerAdapter pagerAdapter = null;
    ArrayList<Fragment> list = new ArrayList<Fragment>();

    LiveFragment liveFragment = null;
    VisualSchoolFragment visualSchoolFragment = null;
    MainFragment mainFragment = null;
    PriceFragment priceFragment = null;
    GlissadeFragment gliFragment = null;


    public void Fragmentlayout() {
        pager = (CustomViewPager) findViewById(R.id.pager);
        // With swiping off, the bottom tabs are the only way to change the page.
        pager.setScanScroll(false);//禁止左右滑动
        gliFragment = new GlissadeFragment();
        // This fragment is not part of the pager; it lives in the fgs container, apart from the
        // tabbed pages.
        getSupportFragmentManager().beginTransaction().add(R.id.fgs, gliFragment).commit();
        liveFragment = new LiveFragment();
        visualSchoolFragment = new VisualSchoolFragment();
        mainFragment = new MainFragment();
        priceFragment = new PriceFragment();

        // The insertion order fixes the pager indices: 0 is mainFragment, 1 is
        // visualSchoolFragment, 2 is liveFragment and 3 is priceFragment. The tab handlers rely on
        // these numbers.
        list.add(mainFragment);
        list.add(visualSchoolFragment);
        list.add(liveFragment);
        list.add(priceFragment);

        pagerAdapter = new MyRimPagerAdapter(getSupportFragmentManager(), list);

        pager.setAdapter(pagerAdapter);
        // Every callback is empty, so page changes trigger nothing beyond the tab handlers' own
        // image swaps.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    public void BottomNavigation() {
        iv = (ImageView) findViewById(R.id.main_home_img);
        iv2 = (ImageView) findViewById(R.id.main_trans_img);
        iv4 = (ImageView) findViewById(R.id.main_information_img);
        iv3 = (ImageView) findViewById(R.id.main_service_img);

        // mDrawerLayout is assigned here, so onCreate must call this method before it touches the
        // drawer.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drlayout);
        main_home = (LinearLayout) findViewById(R.id.main_home);
        main_Live = (LinearLayout) findViewById(R.id.main_Live);
        main_Attention = (LinearLayout) findViewById(R.id.main_Attention);
        main_Mine = (LinearLayout) findViewById(R.id.main_Mine);
        main_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab handler follows the same pattern: it shows its page, makes its own tab
                // unclickable, re-enables the other three, and resets all four icons so only its
                // own shows the selected image.
                pager.setCurrentItem(0);
                //--------------------------防止重复点击 且方便换图片
                main_home.setClickable(false);
                main_Live.setClickable(true);
                main_Attention.setClickable(true);
                main_Mine.setClickable(true);

                //切换图片
                iv.setImageResource(R.mipmap.shouye);
                iv2.setImageResource(R.mipmap.sxt);
                iv3.setImageResource(R.mipmap.about);
                iv4.setImageResource(R.mipmap.hangqing);

            }
        });
        main_Live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Live tab maps to index 2, which is liveFragment.
                pager.setCurrentItem(2);
                //--------------------------防止重复点击 且方便换图片
                main_Live.setClickable(false);
                main_home.setClickable(true);
                main_Attention.setClickable(true);
                main_Mine.setClickable(true);
                //切换图片
                iv.setImageResource(R.mipmap.home);
                iv2.setImageResource(R.mipmap.sxt);
                iv3.setImageResource(R.mipmap.focus);
                iv4.setImageResource(R.mipmap.hangqing);
            }
        });
        main_Attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Attention tab maps to index 1, which is visualSchoolFragment, not index 2 as
                // the layout order might suggest.
                pager.setCurrentItem(1);
                //--------------------------防止重复点击 且方便换图片
                main_Attention.setClickable(false);
                main_home.setClickable(true);
                main_Live.setClickable(true);
                main_Mine.setClickable(true);

                //切换图片
                iv.setImageResource(R.mipmap.home);
                iv2.setImageResource(R.mipmap.sxtt);
                iv3.setImageResource(R.mipmap.about);
                iv4.setImageResource(R.mipmap.hangqing);
            }
        });
        main_Mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Mine tab maps to index 3, which is priceFragment, and swaps the fourth icon
                // to its selected image.
                pager.setCurrentItem(3);
                //--------------------------防止重复点击 且方便换图片
                main_Mine.setClickable(false);
                main_home.setClickable(true);
                main_Live.setClickable(true);
                main_Attention.setClickable(true);

                //切换图片
                iv.setImageResource(R.mipmap.home);
                iv2.setImageResource(R.mipmap.sxt);
                iv3.setImageResource(R.mipmap.about);
                iv4.setImageResource(R.mipmap.market);
            }
        });
    }

    /**
     * Reaches into the DrawerLayout's private left ViewDragHelper to enlarge the edge width from
     * which a drag can start, expressed as a fraction of the screen width.
     */
    public static void setDrawerLeftEdgeSize(MainActivity activity, DrawerLayout drawerLayout,
                                             float displayWidthPercentage) {
        // A null activity or drawer leaves the default edge untouched.
        if (activity == null || drawerLayout == null)
            return;
        try {
            // find ViewDragHelper and set it accessible
            // 找到 ViewDragHelper 并设置 Accessible 为true
            Field leftDraggerField = drawerLayout.getClass().getDeclaredField(
                    "mLeftDragger");
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField
                    .get(drawerLayout);
            // find edgesize and set is accessible
            // 找到 edgeSizeField 并设置 Accessible 为true
            Field edgeSizeField = leftDragger.getClass().getDeclaredField(
                    "mEdgeSize");
            edgeSizeField.setAccessible(true);
            // The current edge size is read first so the new value can never shrink it.
            int edgeSize = edgeSizeField.getInt(leftDragger);
            // set new edgesize
            //设置新的边缘大小
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // For example, on a screen 1080 px wide with 0.3f the edge becomes max(default, 324)
            // px.
            edgeSizeField.setInt(leftDragger, Math.max(edgeSize,
                    (int) (dm.widthPixels * displayWidthPercentage)));
        } catch (Exception e) {
        }
    }


    private void initEvents() {
        // A transparent scrim means the content is not dimmed while a drawer is open.
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Child 0 of the drawer layout is treated as the main content that gets pushed
                // aside.
                View mContent = mDrawerLayout.getChildAt(0);
                View mMenu = drawerView;
                // Because scale is 1 - slideOffset, the translation below equals menu width ×
                // slideOffset; for example, a 300 px menu that is half open moves the content 150
                // px.
                float scale = 1 - slideOffset;

                // Only a drawer view tagged "LEFT" moves the content; the menu's own scale is held
                // at 1.
                if (drawerView.getTag().equals("LEFT")) {
                    ViewHelper.setScaleX(mMenu, 1f);
                    ViewHelper.setScaleY(mMenu, 1f);
                    ViewHelper.setTranslationX(mContent, mMenu.getMeasuredWidth() * (1 - scale));
                    mContent.invalidate();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Relocks the right drawer every time any drawer closes, so it stays closed to
                // swipes.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                        Gravity.RIGHT);
            }
        });
    }

    private void initView() {
        // Locks only the right-hand drawer; onCreate has already locked all drawers before this
        // call.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                Gravity.RIGHT);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Cancels a pending toast so it does not linger after the activity leaves the screen.
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    protected void onPause() {
        if ((android.os.Build.VERSION.SDK_INT) > 19) {
            try {
                MobclickAgent.onPause(this);
            } catch (NoClassDefFoundError e) {

            }
        }
        // The analytics pause runs before super.onPause, mirroring onResume.
        super.onPause();
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * Time of the last back press that showed the warning toast; starting at 0 means the first
     * press always shows the toast.
     */
    long exiTime = 0;


    //---------------------监听系统返回键--------------------------//
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, if a press at time t shows the toast, a second press at t+1500 ms
            // exits, while one at t+2500 ms shows the toast again and restarts the window.
            if (System.currentTimeMillis() - exiTime > 2000) {
                ToastUtils.showToast(MainActivity.this, "在按一次退出程序");
                exiTime = System.currentTimeMillis();
            } else {
                finish();
                // Calling finish alone would leave the process running; System.exit ends it right
                // away.
                System.exit(0);
            }
            // Returning true consumes the back key, so the default back behaviour never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
