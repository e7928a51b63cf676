/*
 * Lets a user pick one of five gifts on the second picker page, using the same tap-to-select and
 * hide-to-clear pattern as the first page. onCreateView inflates the layout and finds the five
 * icons and cells. It attaches one handler per cell that writes selectedIndex and redraws all five
 * icons. getSelectedIndex passes the value to the host, and setUserVisibleHint resets it when the
 * page is hidden. This page has no red envelope cell and makes no call to a parent fragment.
 */
package com.albefen.jiuducaijing.live.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.LogUtils;

/**
 * Second page of the gift picker. Its indices carry on from the first page's 1 to 7, so 0 means no
 * choice and 8 to 12 name a gift here.
 */
public class GiftPageTwoFragment extends Fragment {
    View rootView;
    ImageView gift8Icon;
    ImageView gift9Icon;
    ImageView gift10Icon;
    ImageView gift11Icon;
    ImageView gift12Icon;
    LinearLayout zssLayout;
    LinearLayout cqctLayout;
    LinearLayout csbyLayout;
    LinearLayout mtsLayout;
    LinearLayout lfLayout;
    /**
     * Held only in memory and written only by the five handlers and the hide reset, so it is
     * always 0 or 8 to 12.
     */
    int selectedIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container.
        rootView = inflater.inflate(R.layout.fragment_gift_fragment02, container, false);
        gift8Icon = (ImageView)rootView.findViewById(R.id.gif_8);
        gift9Icon = (ImageView)rootView.findViewById(R.id.gif_9);
        gift10Icon = (ImageView)rootView.findViewById(R.id.gif_10);
        gift11Icon = (ImageView)rootView.findViewById(R.id.gif_11);
        gift12Icon = (ImageView)rootView.findViewById(R.id.gif_12);

        // cqct and lf are found before either listener is set, while csby, zss and mts are each
        // found just before theirs; any order works as long as a lookup precedes its
        // setOnClickListener.
        cqctLayout = (LinearLayout)rootView.findViewById(R.id.cqct);
        lfLayout = (LinearLayout)rootView.findViewById(R.id.lf);
        // lf is 8, cqct 9, csby 10, zss 11, mts 12. Each handler marks only its own icon with xz
        // and resets the rest to wxz.
        lfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: tapping lf gives 8 with gif_8 as xz; tapping mts next gives 12, gif_8
                // back to wxz and gif_12 as xz.
                selectedIndex = 8;
                gift8Icon.setImageResource(R.mipmap.xz);
                gift9Icon.setImageResource(R.mipmap.wxz);
                gift10Icon.setImageResource(R.mipmap.wxz);
                gift11Icon.setImageResource(R.mipmap.wxz);
                gift12Icon.setImageResource(R.mipmap.wxz);
            }
        });


        cqctLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = 9;
                gift8Icon.setImageResource(R.mipmap.wxz);
                gift9Icon.setImageResource(R.mipmap.xz);
                gift10Icon.setImageResource(R.mipmap.wxz);
                gift11Icon.setImageResource(R.mipmap.wxz);
                gift12Icon.setImageResource(R.mipmap.wxz);
            }
        });


        csbyLayout = (LinearLayout)rootView.findViewById(R.id.csby);
        csbyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Indices follow the cells' positions in the handler list, not their ids, so the
                // index stays tied to the icon the handler marks.
                selectedIndex = 10;
                gift8Icon.setImageResource(R.mipmap.wxz);
                gift9Icon.setImageResource(R.mipmap.wxz);
                gift10Icon.setImageResource(R.mipmap.xz);
                gift11Icon.setImageResource(R.mipmap.wxz);
                gift12Icon.setImageResource(R.mipmap.wxz);
            }
        });

        zssLayout = (LinearLayout)rootView.findViewById(R.id.zss);
        zssLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = 11;
                gift8Icon.setImageResource(R.mipmap.wxz);
                gift9Icon.setImageResource(R.mipmap.wxz);
                gift10Icon.setImageResource(R.mipmap.wxz);
                gift11Icon.setImageResource(R.mipmap.xz);
                gift12Icon.setImageResource(R.mipmap.wxz);
            }
        });

        mtsLayout = (LinearLayout)rootView.findViewById(R.id.mts);
        mtsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = 12;
                gift8Icon.setImageResource(R.mipmap.wxz);
                gift9Icon.setImageResource(R.mipmap.wxz);
                gift10Icon.setImageResource(R.mipmap.wxz);
                gift11Icon.setImageResource(R.mipmap.wxz);
                gift12Icon.setImageResource(R.mipmap.xz);
            }
        });
        // The handlers read the icon fields only when tapped, and by then onCreateView has
        // assigned all five.
        return rootView;
    }

    /**
     * Returns 0 when nothing is picked on this page.
     */
    public int getSelectedIndex(){
        // Values 1 to 7 never appear here; they come only from the first page.
        return selectedIndex;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser)
        {
            // Showing the page only logs; the index and icons stay as they were.
            LogUtils.logInfo("setUserVisibleHint","setUserVisibleHint");
        }
        else{
            // Same reset as the first page: hiding clears the choice. The non-zero check keeps the
            // views untouched until onCreateView has run and a cell has been tapped.
            if(selectedIndex != 0){
                // Example: with 10 chosen, hiding sets 0 and puts gif_10 back to wxz; a later hide
                // finds 0 and leaves the views alone.
                selectedIndex = 0;
                gift8Icon.setImageResource(R.mipmap.wxz);
                gift9Icon.setImageResource(R.mipmap.wxz);
                gift10Icon.setImageResource(R.mipmap.wxz);
                gift11Icon.setImageResource(R.mipmap.wxz);
                gift12Icon.setImageResource(R.mipmap.wxz);
            }
        }
    }
}
