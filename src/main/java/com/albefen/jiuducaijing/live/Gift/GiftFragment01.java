/*
 * Shows a page of eight selectable items and remembers which one the user tapped. onCreateView
 * inflates the layout, finds the eight indicator images and the eight tappable LinearLayouts, and
 * gives each layout a listener. Each listener records its number in selectedGift and redraws the
 * indicators so only the tapped one uses R.mipmap.xz. getSelectedGift hands that number to
 * callers, and setUserVisibleHint clears it back to 0 and redraws every indicator as wxz once the
 * page is hidden. The images must be looked up before any tap can arrive, since every listener
 * writes to all eight.
 */
package com.albefen.jiuducaijing.Live.Gift;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.LogUtils;

public class GiftFragment01 extends Fragment {

    View rootView;
    /**
     * 0 means nothing is chosen on this page; a tap sets 1 to 8. The value drops back to 0
     * whenever the page is hidden.
     */
    int selectedGift = 0;
    /**
     * Layout n is the tap target paired with indicator image n; the numbering of these fields is
     * what each listener writes into selectedGift.
     */
    LinearLayout gift1Layout,gift2Layout,gift3Layout,gift4Layout,gift5Layout,gift6Layout,gift7Layout,gift8Layout;
    ImageView gift1Image,gift2Image,gift3Image,gift4Image,gift5Image,gift6Image,gift7Image,gift8Image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself; attaching here as well would add it twice.
        rootView = inflater.inflate(R.layout.fragment_gift_fragment01, container, false);
        // Only the first layout is found up front; the others are found just before their own
        // listener is set, so each lookup must stay ahead of its setOnClickListener call.
        gift1Layout = (LinearLayout) rootView.findViewById(R.id.gifdz);
        gift1Image = (ImageView) rootView.findViewById(R.id.gif_1);
        gift2Image = (ImageView) rootView.findViewById(R.id.gif_2);
        gift3Image = (ImageView) rootView.findViewById(R.id.gif_3);
        gift4Image = (ImageView) rootView.findViewById(R.id.gif_4);
        gift5Image = (ImageView) rootView.findViewById(R.id.gif_5);
        gift6Image = (ImageView) rootView.findViewById(R.id.gif_6);
        gift7Image = (ImageView) rootView.findViewById(R.id.gif_7);
        gift8Image = (ImageView) rootView.findViewById(R.id.gif_8);
        // Every listener follows the same pattern: store its own number, set its own image to xz
        // and the other seven to wxz. This keeps exactly one indicator as xz. A second tap on the
        // same item rewrites the same state, so there is no toggling off.
        gift1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGift = 1;
                gift1Image.setImageResource(R.mipmap.xz);
                gift2Image.setImageResource(R.mipmap.wxz);
                gift3Image.setImageResource(R.mipmap.wxz);
                gift4Image.setImageResource(R.mipmap.wxz);
                gift5Image.setImageResource(R.mipmap.wxz);
                gift6Image.setImageResource(R.mipmap.wxz);
                gift7Image.setImageResource(R.mipmap.wxz);
                gift8Image.setImageResource(R.mipmap.wxz);
            }
        });
        gift2Layout = (LinearLayout) rootView.findViewById(R.id.giffj);
        gift2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGift = 2;
                gift1Image.setImageResource(R.mipmap.wxz);
                gift2Image.setImageResource(R.mipmap.xz);
                gift3Image.setImageResource(R.mipmap.wxz);
                gift4Image.setImageResource(R.mipmap.wxz);
                gift5Image.setImageResource(R.mipmap.wxz);
                gift6Image.setImageResource(R.mipmap.wxz);
                gift7Image.setImageResource(R.mipmap.wxz);
                gift8Image.setImageResource(R.mipmap.wxz);
            }
        });
        gift3Layout = (LinearLayout) rootView.findViewById(R.id.giftfj);
        gift3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGift = 3;
                gift1Image.setImageResource(R.mipmap.wxz);
                gift2Image.setImageResource(R.mipmap.wxz);
                gift3Image.setImageResource(R.mipmap.xz);
                gift4Image.setImageResource(R.mipmap.wxz);
                gift5Image.setImageResource(R.mipmap.wxz);
                gift6Image.setImageResource(R.mipmap.wxz);
                gift7Image.setImageResource(R.mipmap.wxz);
                gift8Image.setImageResource(R.mipmap.wxz);
            }
        });
        gift4Layout = (LinearLayout) rootView.findViewById(R.id.lafei);
        gift4Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGift = 4;
                gift1Image.setImageResource(R.mipmap.wxz);
                gift2Image.setImageResource(R.mipmap.wxz);
                gift3Image.setImageResource(R.mipmap.wxz);
                gift4Image.setImageResource(R.mipmap.xz);
                gift5Image.setImageResource(R.mipmap.wxz);
                gift6Image.setImageResource(R.mipmap.wxz);
                gift7Image.setImageResource(R.mipmap.wxz);
                gift8Image.setImageResource(R.mipmap.wxz);
            }
        });
        gift5Layout = (LinearLayout) rootView.findViewById(R.id.ssz);
        gift5Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGift = 5;
                gift1Image.setImageResource(R.mipmap.wxz);
                gift2Image.setImageResource(R.mipmap.wxz);
                gift3Image.setImageResource(R.mipmap.wxz);
                gift4Image.setImageResource(R.mipmap.wxz);
                gift5Image.setImageResource(R.mipmap.xz);
                gift6Image.setImageResource(R.mipmap.wxz);
                gift7Image.setImageResource(R.mipmap.wxz);
                gift8Image.setImageResource(R.mipmap.wxz);
            }
        });
        gift6Layout = (LinearLayout) rootView.findViewById(R.id.jht);
        gift6Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGift = 6;
                gift1Image.setImageResource(R.mipmap.wxz);
                gift2Image.setImageResource(R.mipmap.wxz);
                gift3Image.setImageResource(R.mipmap.wxz);
                gift4Image.setImageResource(R.mipmap.wxz);
                gift5Image.setImageResource(R.mipmap.wxz);
                gift6Image.setImageResource(R.mipmap.xz);
                gift7Image.setImageResource(R.mipmap.wxz);
                gift8Image.setImageResource(R.mipmap.wxz);
            }
        });
        gift7Layout = (LinearLayout) rootView.findViewById(R.id.xb);
        gift7Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGift = 7;
                gift1Image.setImageResource(R.mipmap.wxz);
                gift2Image.setImageResource(R.mipmap.wxz);
                gift3Image.setImageResource(R.mipmap.wxz);
                gift4Image.setImageResource(R.mipmap.wxz);
                gift5Image.setImageResource(R.mipmap.wxz);
                gift6Image.setImageResource(R.mipmap.wxz);
                gift7Image.setImageResource(R.mipmap.xz);
                gift8Image.setImageResource(R.mipmap.wxz);
            }
        });
        gift8Layout = (LinearLayout) rootView.findViewById(R.id.lf);
        gift8Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGift = 8;
                gift1Image.setImageResource(R.mipmap.wxz);
                gift2Image.setImageResource(R.mipmap.wxz);
                gift3Image.setImageResource(R.mipmap.wxz);
                gift4Image.setImageResource(R.mipmap.wxz);
                gift5Image.setImageResource(R.mipmap.wxz);
                gift6Image.setImageResource(R.mipmap.wxz);
                gift7Image.setImageResource(R.mipmap.wxz);
                gift8Image.setImageResource(R.mipmap.xz);
            }
        });
        // The listeners hold references to the image fields, so they keep working for as long as
        // this view is shown.
        return rootView;
    }

    /**
     * Returns 0 if nothing was tapped since the page last became hidden. For example, a tap on
     * giffj gives 2, and swiping the page out of view makes it 0 again.
     */
    public int getSelectedGift() {
        return selectedGift;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible changes no state; it only logs.
        if (isVisibleToUser) {
            LogUtils.logDebug("setUserVisibleHint","setUserVisibleHint");
        }else {
            // Fragment is no longer visible
            if(selectedGift!=0){
                // Images are only touched when a choice exists. selectedGift becomes nonzero only
                // inside the listeners set in onCreateView, so by then the image fields are
                // assigned, even if a hint arrives before the view exists.
                selectedGift=0;
                gift1Image.setImageResource(R.mipmap.wxz);
                gift2Image.setImageResource(R.mipmap.wxz);
                gift3Image.setImageResource(R.mipmap.wxz);
                gift4Image.setImageResource(R.mipmap.wxz);
                gift5Image.setImageResource(R.mipmap.wxz);
                gift6Image.setImageResource(R.mipmap.wxz);
                gift7Image.setImageResource(R.mipmap.wxz);
                gift8Image.setImageResource(R.mipmap.wxz);
            }
            // Both branches log the same tag and message, so the log alone does not show which way
            // visibility changed.
            LogUtils.logDebug("setUserVisibleHint","setUserVisibleHint");

        }
    }

}
