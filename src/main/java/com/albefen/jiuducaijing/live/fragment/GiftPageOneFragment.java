/*
 * Lets a user pick one of seven gifts on the first page of a picker and keeps the choice as an
 * index the host reads. onCreateView inflates the page and finds the seven icons. It gives each
 * gift cell a click handler that writes selectedIndex and redraws all seven icons, so the tapped
 * one shows xz. The host polls getSelectedIndex, and setUserVisibleHint clears the index and icons
 * when the page is hidden. The red envelope cell leaves the index alone and calls
 * notifyTargetFragment on the parent fragment instead.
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
 * First page of the gift picker. selectedIndex is 0 for no choice and 1 to 7 for the chosen gift.
 * That gift's icon shows the xz marker, and all other icons show wxz.
 */
public class GiftPageOneFragment extends Fragment {
    /**
     * Inflated page returned to the framework; every findViewById below searches inside it.
     */
    View rootView;
    /**
     * Icon fields are null until onCreateView runs; each gift handler and the hide reset write to
     * all seven.
     */
    ImageView gift1Icon;
    ImageView gift2Icon;
    ImageView gift3Icon;
    ImageView gift4Icon;
    ImageView gift5Icon;
    ImageView gift6Icon;
    ImageView gift7Icon;
    /**
     * Clickable cells; redEnvelopeLayout is the only one whose handler does not write
     * selectedIndex.
     */
    LinearLayout redEnvelopeLayout;
    LinearLayout dzLayout;
    LinearLayout fjLayout;
    LinearLayout fjGiftLayout;
    LinearLayout feiLayout;
    LinearLayout sszLayout;
    LinearLayout jhtLayout;
    LinearLayout xbLayout;
    /**
     * Written only by the seven gift handlers and set back to 0 on hide; read by getSelectedIndex.
     */
    int selectedIndex = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing true would give the view a parent twice and make that add fail.
        rootView = inflater.inflate(R.layout.fragment_gift_fragment01, container, false);

        redEnvelopeLayout = (LinearLayout)rootView.findViewById(R.id.red_envelope);
        // Assumes this fragment is hosted as a child of LiveGifDialogFragment; any other parent
        // fails the cast.
        redEnvelopeLayout.setOnClickListener(view->{
                ((LiveGifDialogFragment)getParentFragment()).notifyTargetFragment();
                });
        // The handlers read the icon fields when tapped, not when registered, so the icons only
        // need to be assigned before onCreateView returns.
        dzLayout = (LinearLayout)rootView.findViewById(R.id.gifdz);
        gift1Icon = (ImageView)rootView.findViewById(R.id.gif_1);
        gift2Icon = (ImageView)rootView.findViewById(R.id.gif_2);
        gift3Icon = (ImageView)rootView.findViewById(R.id.gif_3);
        gift4Icon = (ImageView)rootView.findViewById(R.id.gif_4);
        gift5Icon = (ImageView)rootView.findViewById(R.id.gif_5);
        gift6Icon = (ImageView)rootView.findViewById(R.id.gif_6);
        gift7Icon = (ImageView)rootView.findViewById(R.id.gif_7);
        // Each gift cell below sets its own index and marks only its own icon: gifdz is 1, giffj
        // 2, giftfj 3, lafei 4, ssz 5, jht 6, xb 7. Changing one index means changing the icon it
        // marks as well.
        dzLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every icon is rewritten, so no mark from an earlier tap is left behind. Example:
                // tapping gifdz gives index 1 with gif_1 as xz; tapping xb next gives 7, gif_1
                // back to wxz and gif_7 as xz.
                selectedIndex = 1;
                gift1Icon.setImageResource(R.mipmap.xz);
                gift2Icon.setImageResource(R.mipmap.wxz);
                gift3Icon.setImageResource(R.mipmap.wxz);
                gift4Icon.setImageResource(R.mipmap.wxz);
                gift5Icon.setImageResource(R.mipmap.wxz);
                gift6Icon.setImageResource(R.mipmap.wxz);
                gift7Icon.setImageResource(R.mipmap.wxz);
            }
        });

        fjLayout = (LinearLayout)rootView.findViewById(R.id.giffj);
        fjLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = 2;
                gift1Icon.setImageResource(R.mipmap.wxz);
                gift2Icon.setImageResource(R.mipmap.xz);
                gift3Icon.setImageResource(R.mipmap.wxz);
                gift4Icon.setImageResource(R.mipmap.wxz);
                gift5Icon.setImageResource(R.mipmap.wxz);
                gift6Icon.setImageResource(R.mipmap.wxz);
                gift7Icon.setImageResource(R.mipmap.wxz);
            }
        });

        fjGiftLayout = (LinearLayout)rootView.findViewById(R.id.giftfj);
        fjGiftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = 3;
                gift1Icon.setImageResource(R.mipmap.wxz);
                gift2Icon.setImageResource(R.mipmap.wxz);
                gift3Icon.setImageResource(R.mipmap.xz);
                gift4Icon.setImageResource(R.mipmap.wxz);
                gift5Icon.setImageResource(R.mipmap.wxz);
                gift6Icon.setImageResource(R.mipmap.wxz);
                gift7Icon.setImageResource(R.mipmap.wxz);
            }
        });

        feiLayout = (LinearLayout)rootView.findViewById(R.id.lafei);
        feiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = 4;
                gift1Icon.setImageResource(R.mipmap.wxz);
                gift2Icon.setImageResource(R.mipmap.wxz);
                gift3Icon.setImageResource(R.mipmap.wxz);
                gift4Icon.setImageResource(R.mipmap.xz);
                gift5Icon.setImageResource(R.mipmap.wxz);
                gift6Icon.setImageResource(R.mipmap.wxz);
                gift7Icon.setImageResource(R.mipmap.wxz);
            }
        });

        sszLayout = (LinearLayout)rootView.findViewById(R.id.ssz);
        sszLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = 5;
                gift1Icon.setImageResource(R.mipmap.wxz);
                gift2Icon.setImageResource(R.mipmap.wxz);
                gift3Icon.setImageResource(R.mipmap.wxz);
                gift4Icon.setImageResource(R.mipmap.wxz);
                gift5Icon.setImageResource(R.mipmap.xz);
                gift6Icon.setImageResource(R.mipmap.wxz);
                gift7Icon.setImageResource(R.mipmap.wxz);
            }
        });

        jhtLayout = (LinearLayout)rootView.findViewById(R.id.jht);
        jhtLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = 6;
                gift1Icon.setImageResource(R.mipmap.wxz);
                gift2Icon.setImageResource(R.mipmap.wxz);
                gift3Icon.setImageResource(R.mipmap.wxz);
                gift4Icon.setImageResource(R.mipmap.wxz);
                gift5Icon.setImageResource(R.mipmap.wxz);
                gift6Icon.setImageResource(R.mipmap.xz);
                gift7Icon.setImageResource(R.mipmap.wxz);
            }
        });

        xbLayout = (LinearLayout)rootView.findViewById(R.id.xb);
        xbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Last gift on this page; the second page starts its indices at 8, so a non-zero
                // value from either page names one gift without the host knowing which page it
                // came from.
                selectedIndex = 7;
                gift1Icon.setImageResource(R.mipmap.wxz);
                gift2Icon.setImageResource(R.mipmap.wxz);
                gift3Icon.setImageResource(R.mipmap.wxz);
                gift4Icon.setImageResource(R.mipmap.wxz);
                gift5Icon.setImageResource(R.mipmap.wxz);
                gift6Icon.setImageResource(R.mipmap.wxz);
                gift7Icon.setImageResource(R.mipmap.xz);
            }
        });
        return rootView;
    }


    /**
     * Read by the host to learn the current choice; 0 means nothing is picked on this page.
     */
    public int getSelectedIndex(){
        // Only 0 to 7 can come from this page; 8 to 12 belong to the second page.
        return selectedIndex;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible changes nothing but a log line; a page keeps its index until it is
        // hidden.
        if(isVisibleToUser)
        {
            LogUtils.logInfo("setUserVisibleHint","setUserVisibleHint");
        }
        else{
            // Hiding the page drops its choice, so only the visible page can hold one.
            // setUserVisibleHint can run before onCreateView. The check keeps the icons from being
            // touched then, since the index only leaves 0 through click handlers set there.
            if(selectedIndex != 0){
                // Example: with 4 chosen, hiding sets 0 and puts gif_4 back to wxz; a second hide
                // finds 0 and skips the views.
                selectedIndex = 0;
                gift1Icon.setImageResource(R.mipmap.wxz);
                gift2Icon.setImageResource(R.mipmap.wxz);
                gift3Icon.setImageResource(R.mipmap.wxz);
                gift4Icon.setImageResource(R.mipmap.wxz);
                gift5Icon.setImageResource(R.mipmap.wxz);
                gift6Icon.setImageResource(R.mipmap.wxz);
                gift7Icon.setImageResource(R.mipmap.wxz);

            }
            // Logs on every hide, whether or not a choice was cleared; the second page logs only
            // when shown.
            LogUtils.logInfo("setUserVisibleHint","setUserVisibleHint");
        }

    }
}
