/*
 * Hosts two pages, DataFragment and ConsultationFragment, in a ViewPager with swiping turned off,
 * so the header's two tabs are the only way to switch between them. The header's menu button opens
 * a drawer that lives in the host activity's layout.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.CustomView.PriceHead;
import com.albefen.jiuducaijing.MyAdapter.MyRimPagerAdapter;
import com.albefen.jiuducaijing.R;

import java.util.ArrayList;

public class PriceFragment extends Fragment{
    private View contentView;
    LinearLayout imageViews;//打开侧滑菜单
    TextView view_consultation;//资讯
    TextView view_data;//数据
    PriceHead price_title;


//ViewPager切换
    MyRimPagerAdapter pagerAdapter = null;
    CustomViewPager pager = null;//可禁止滑动的ViewPager
    ArrayList<Fragment> list = new ArrayList<>();
    DataFragment dataFragment = null;
    ConsultationFragment consultationFragment = null;



    /**
     * The drawer and its panel are looked up in the activity, not in this fragment's view, so the
     * activity layout must already contain drlayout and fgs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_price, container, false);

        price_title = (PriceHead) contentView.findViewById(R.id.price_title);
        imageViews = (LinearLayout) price_title.findViewById(R.id.woDF);
        view_data = (TextView) price_title.findViewById(R.id.view_data);
        view_consultation = (TextView) price_title.findViewById(R.id.view_consultation);

         /*获取控件ID*/
         final DrawerLayout drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drlayout);
         final LinearLayout fgsLayout = (LinearLayout) getActivity().findViewById(R.id.fgs);

         /*打开侧滑菜单*/
         imageViews.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 drawerLayout.openDrawer(fgsLayout);
             }
         });
        /*ViewPage跳转*/
        view_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page 0 is DataFragment and page 1 is ConsultationFragment, matching the order in
                // which Fragmentlayout adds them. Each tab also calls the header's own method for
                // that tab.
                pager.setCurrentItem(0);
                price_title.GB_2();
            }
        });
        view_consultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(1);
                price_title.GB_3();
            }
        });

            // Runs after the listeners are set but before any tap can happen, so pager is assigned
            // by the time a tab is clicked.
            Fragmentlayout();
        return contentView;
    }

    public void Fragmentlayout() {
        pager = (CustomViewPager) contentView.findViewById(R.id.price_pager);
        pager.setScanScroll(false);
        dataFragment = new DataFragment();
        consultationFragment = new ConsultationFragment();
        list.add(dataFragment);
        list.add(consultationFragment);
        // The adapter gets the activity's fragment manager, not this fragment's child manager.
        pagerAdapter = new MyRimPagerAdapter(getActivity().getSupportFragmentManager() , list);
        pager.setAdapter(pagerAdapter);
    }
}
