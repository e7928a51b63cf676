/*
 * Fragment whose layout holds three clickable rows that drive gift effects on views owned by the
 * hosting activity. Tapping the first row creates a GiftShowManager over the activity's gift
 * container, shows it, and queues one gift from a background thread. Tapping the second row
 * delegates to an AnimationAdd bound to the activity's root FrameLayout. Tapping the third row
 * adds a frame-animated image to that root, slides it with a translate animation and removes an
 * image when an animation ends. Two counters pair each added image's id with its later removal in
 * first-in, first-out order.
 */
package com.albefen.jiuducaijing.Live.Fragments;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.albefen.jiuducaijing.Live.GIFT.AnimationAdd;
import com.albefen.jiuducaijing.Live.GiftShowManager;
import com.albefen.jiuducaijing.Live.GiftVo;
import com.albefen.jiuducaijing.R;

public class GiftFragment01 extends Fragment {
    private Button but;
    private LinearLayout giftCon;
    LinearLayout giftSendLayout, addEffectLayout, flyImageLayout, spareLayout;
    private GiftShowManager giftManger;
    private AnimationDrawable animationDrawable;
    ImageView imageView;
    View view;

    /**
     * nextViewId is the id given to the next flying image, and oldestViewId is the id of the
     * earliest image still in root. For example, after three taps ids 0, 1 and 2 exist and
     * nextViewId is 3; when the first animation ends, image 0 is removed and oldestViewId becomes
     * 1.
     */
    int nextViewId = 0;
    int oldestViewId = 0;

    private int SCREEN_WITH = 0;
    private int SCREEN_HEIGHT = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gift_fragment01, container, false);
        // root and giftCon are looked up in the activity, not in this fragment's view, so the
        // activity layout must contain both ids.
        final FrameLayout root = (FrameLayout) getActivity().findViewById(R.id.root);
        final AnimationAdd animationAdd = new AnimationAdd(getActivity(), root, getActivity());
        giftCon = (LinearLayout) getActivity().findViewById(R.id.giftcon);
        giftSendLayout = (LinearLayout) view.findViewById(R.id.gifdz);
        giftSendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new manager and overwrites the field that GetGiftRunnable
                // reads, so the runnable uses the manager from the latest tap.
                giftManger = new GiftShowManager(getActivity(), giftCon);
                giftManger.showGift();
                new Thread(new GetGiftRunnable()).start();
            }
        });

        addEffectLayout = (LinearLayout) view.findViewById(R.id.giffj);
        addEffectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animationAdd.add();
            }
        });


        flyImageLayout = (LinearLayout) view.findViewById(R.id.giftfj);
        flyImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageView = new ImageView(getActivity());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setImageResource(R.drawable.animation2);
                imageView.setId(nextViewId);
                root.addView(imageView);

                // The cast only succeeds if the animation2 resource inflates to an
                // AnimationDrawable; any other drawable type throws ClassCastException.
                animationDrawable = (AnimationDrawable) imageView.getDrawable();
                animationDrawable.start();
                Animation an = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_demo);
                imageView.startAnimation(an);
                an.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    // Views finish in the order they were added, so remove the oldest one
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The view to remove is found by oldestViewId, not by the view whose
                        // animation ended, relying on the first-in, first-out order.
                        ImageView oldestView = (ImageView) getActivity().findViewById(oldestViewId);
                        root.removeView(oldestView);
                        oldestViewId++;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // The counter rises only after setId has used the current value, so each image
                // keeps a unique id.
                nextViewId++;
            }
        });


        return view;
    }

    /**
     * Builds a one-gift record and passes it to the manager on the thread started by the first
     * row's click.
     */
    private class GetGiftRunnable implements Runnable {
        @Override
        public void run() {
            GiftVo vo = new GiftVo();
            vo.setUserId("unfind");
            vo.setNum(1);
            giftManger.addGift(vo);
        }
    }
}
