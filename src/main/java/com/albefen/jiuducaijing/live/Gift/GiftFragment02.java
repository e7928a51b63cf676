/*
 * Second page of the same selection scheme as the first gift page, with four items numbered 9 to
 * 12. Each tappable layout stores its number in selectedGift and marks only its own indicator xz.
 * getSelectedGift reports the number, and setUserVisibleHint resets it to 0 and all indicators to
 * wxz when the page is hidden.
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

public class GiftFragment02 extends Fragment {

    View rootView;
    /**
     * 0 means nothing is chosen here; taps set 9 to 12, so the values never overlap with the 1 to
     * 8 of the first page.
     */
    int selectedGift = 0;
    LinearLayout gift9Layout,gift10Layout,gift11Layout,gift12Layout;
    ImageView gift9Image,gift10Image,gift11Image,gift12Image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gift_fragment02, container, false);
        // All four images are found before any listener is attached, because each listener
        // rewrites all four.
        gift9Image = (ImageView) rootView.findViewById(R.id.gif_9);
        gift10Image = (ImageView) rootView.findViewById(R.id.gif_10);
        gift11Image = (ImageView) rootView.findViewById(R.id.gif_11);
        gift12Image = (ImageView) rootView.findViewById(R.id.gif_12);
        gift9Layout = (LinearLayout) rootView.findViewById(R.id.cqct);
        // Stores 9, then marks only gift9Image as xz. A repeated tap leaves the same state, so it
        // never deselects.
        gift9Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGift = 9;
                gift9Image.setImageResource(R.mipmap.xz);
                gift10Image.setImageResource(R.mipmap.wxz);
                gift11Image.setImageResource(R.mipmap.wxz);
                gift12Image.setImageResource(R.mipmap.wxz);
            }
        });
        gift10Layout = (LinearLayout) rootView.findViewById(R.id.csby);
        gift10Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGift = 10;
                gift9Image.setImageResource(R.mipmap.wxz);
                gift10Image.setImageResource(R.mipmap.xz);
                gift11Image.setImageResource(R.mipmap.wxz);
                gift12Image.setImageResource(R.mipmap.wxz);
            }
        });
        gift11Layout = (LinearLayout) rootView.findViewById(R.id.zss);
        gift11Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGift = 11;
                gift9Image.setImageResource(R.mipmap.wxz);
                gift10Image.setImageResource(R.mipmap.wxz);
                gift11Image.setImageResource(R.mipmap.xz);
                gift12Image.setImageResource(R.mipmap.wxz);
            }
        });
        gift12Layout = (LinearLayout) rootView.findViewById(R.id.mts);
        gift12Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGift = 12;
                gift9Image.setImageResource(R.mipmap.wxz);
                gift10Image.setImageResource(R.mipmap.wxz);
                gift11Image.setImageResource(R.mipmap.wxz);
                gift12Image.setImageResource(R.mipmap.xz);
            }
        });
        return rootView;
    }

    /**
     * Returns 0 if no item was tapped since the page was last hidden. Otherwise it returns 9 to
     * 12.
     */
    public int getSelectedGift() {
        return selectedGift;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible only logs; unlike the first page, the hidden branch logs nothing.
        if (isVisibleToUser) {
            LogUtils.logDebug("setUserVisibleHint","setUserVisibleHint");
        }else {
            // Fragment is no longer visible
            if(selectedGift!=0){
                // selectedGift is nonzero only after a listener set in onCreateView has run, so
                // the image fields are assigned whenever this reset touches them.
                selectedGift=0;
                gift9Image.setImageResource(R.mipmap.wxz);
                gift10Image.setImageResource(R.mipmap.wxz);
                gift11Image.setImageResource(R.mipmap.wxz);
                gift12Image.setImageResource(R.mipmap.wxz);
            }

        }
    }
}
