/*
 * Adapts the older room's gift events to GiftShowManager. init must run first, because prepare and
 * showGift both use the manager it builds. prepare then starts the showing of queued gifts.
 */
package com.albefen.jiuducaijing.Live;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.albefen.jiuducaijing.R;

/** Shows the older room's gifts in its gift column (llgiftcontent) through GiftShowManager. */
public class GiftAnimator {
    private GiftShowManager manager;

    public void init(View rootView, Activity activity) {
        manager = new GiftShowManager(activity, (LinearLayout) rootView.findViewById(R.id.llgiftcontent));
    }

    public void prepare(Activity activity) {
        manager.showGift();
    }

    public void showGift(String key, Activity activity, GiftDisplayInfo info) {
        GiftVo gift = new GiftVo();
        // The sender's label goes in as the user id, which the gift row prints first.
        gift.setUserId(info.getLabel());
        gift.setName(info.getGiftName());
        gift.setImg(info.getGiftImage());
        gift.setNum(info.getCount());
        manager.addGift(gift);
    }
}
