/*
 * Shows a two-page swipe view, with a WorksFragment page and a BriefIntroductionFragment page,
 * under a pair of tab headers, and keeps the headers and their indicator text matched to the
 * visible page. onCreate wires the back image, then Cut finds the header views and adds their
 * click handlers, then Fragmentlayout builds the pager and its page listener. Both paths share the
 * tv, tv2, layouts, layouts2 and pager fields. A header tap moves the pager, and a swipe applies
 * the same state from onPageSelected, so either way the current page's header is disabled and its
 * indicator shown.
 */
package com.albefen.jiuducaijing.Activity;

import android.annotation.TargetApi;
import android.content.ComponentCallbacks2;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.FragmentView.BriefIntroductionFragment;
import com.albefen.jiuducaijing.FragmentView.WorksFragment;
import com.albefen.jiuducaijing.MyAdapter.MyRimPagerAdapter;
import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FollowDetailsActivity extends FragmentActivity{
    MyRimPagerAdapter pagerAdapter=null;
    ViewPager pager = null;
    ImageView imageView;
    /**
     * The order in this list is the pager index: 0 is WorksFragment and 1 is
     * BriefIntroductionFragment, which onPageSelected and the header click handlers rely on.
     */
    ArrayList<Fragment> list = new ArrayList<>();
    WorksFragment worksFragment=null;
    BriefIntroductionFragment briefIntroductionFragment=null;
    TextView tv,tv2;
    LinearLayout layouts,layouts2;
    @Override
    protected  void onCreate(Bundle saveInstanceState){
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_follow_details);
        imageView=(ImageView) findViewById(R.id.Iout);
        imageView.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            FollowDetailsActivity.this.finish();

            // finish() only schedules the close, so the trim callback is delivered directly to
            // this still-running activity with the UI-hidden level.
            FollowDetailsActivity.this.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);

        }
        });
        // Cut runs first so the header fields are set before the page listener that uses them is
        // attached; the header click handlers read pager only later, on a tap.
        Cut();
        Fragmentlayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics calls run only above API 19 (KITKAT), and a NoClassDefFoundError from the
        // analytics library is swallowed so the screen still resumes.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            try{
                MobclickAgent.onResume(this);
            }catch (NoClassDefFoundError E){
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Uses the same API check as onResume, so each reported resume has a matching reported
        // pause.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            try{
                MobclickAgent.onPause(this);
            }catch (NoClassDefFoundError E){
            }
        }
    }

    //滑动切换
    public void Fragmentlayout(){
        pager=(ViewPager) findViewById(R.id.follow_pager);
        worksFragment=new WorksFragment();
        briefIntroductionFragment=new BriefIntroductionFragment();
        list.add(worksFragment);
        list.add(briefIntroductionFragment);
        pagerAdapter=new MyRimPagerAdapter(getSupportFragmentManager(), list);
        pager.setAdapter(pagerAdapter);
        //改变滚动页面切换
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() { @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
            @TargetApi(Build.VERSION_CODES.LOLLIPOP) @Override
            public void onPageSelected(int position) {
                // Swiping updates the indicators and the headers' clickable flags, so the header
                // for the current page is unclickable and the other one is enabled.
                if(position==0){
                    layouts.setClickable(false);
                    layouts2.setClickable(true);
                    tv.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.GONE);
                }else if (position==1){
                    layouts.setClickable(true);
                    layouts2.setClickable(false);
                    tv.setVisibility(View.GONE);
                    tv2.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    //滑动标题
    public void Cut(){
        tv=(TextView)findViewById(R.id.cut_o);
        tv2=(TextView)findViewById(R.id.cut_f);
        layouts=(LinearLayout)findViewById(R.id.llayout_o);
        layouts2=(LinearLayout)findViewById(R.id.llayout_f);
        layouts.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // setCurrentItem fires onPageSelected only when the page actually changes, so
                // these direct updates keep the headers right even when page 0 is already showing.
                pager.setCurrentItem(0);
                layouts.setClickable(false);
                layouts2.setClickable(true);
                tv.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.GONE);
            }
        });
        layouts2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                pager.setCurrentItem(1);
                layouts2.setClickable(false);
                layouts.setClickable(true);
                tv.setVisibility(View.GONE);
                tv2.setVisibility(View.VISIBLE);
            }
        });
    }
}
