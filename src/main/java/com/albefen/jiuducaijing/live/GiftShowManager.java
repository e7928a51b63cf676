/*
 * Gifts wait in a locked queue. Each run of next on the main looper takes at most one gift, adds
 * its row, and removes that row SHOW_MILLIS later. Until showGift sets showing, addGift only
 * queues.
 */
package com.albefen.jiuducaijing.Live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Shows the gifts sent in a room, one row each in the gift column, for a few seconds. Gifts may
 * be added from any thread; rows are shown in order once showGift has started the column.
 */
public class GiftShowManager {
    private static final long SHOW_MILLIS = 3000;
    private final Context context;
    private final LinearLayout giftCon;
    private final LinkedList<GiftVo> queue = new LinkedList<>();
    /**
     * Bound to the main looper, so rows are built and removed on the UI thread even when addGift
     * runs elsewhere.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean showing;

    public GiftShowManager(Context context, LinearLayout giftCon) {
        this.context = context;
        this.giftCon = giftCon;
    }

    public void showGift() {
        showing = true;
        // Posts a single next, so only one gift already waiting is shown now; each later add posts
        // one next of its own.
        handler.post(this::next);
    }

    public void addGift(GiftVo gift) {
        synchronized (queue) {
            queue.add(gift);
        }
        if (showing) {
            handler.post(this::next);
        }
    }

    private void next() {
        GiftVo gift;
        synchronized (queue) {
            gift = queue.poll();
        }
        // An empty queue makes poll return null, and nothing is drawn.
        if (gift == null || giftCon == null) {
            return;
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // 0 is no drawable resource, so the picture is left out.
        if (gift.getImg() != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(gift.getImg());
            row.addView(image);
        }
        TextView text = new TextView(context);
        // For example, userId "A", name null and num 3 show "A 送出 礼物 x3".
        text.setText(gift.getUserId() + " 送出 " + (gift.getName() == null ? "礼物" : gift.getName()) + " x" + gift.getNum());
        row.addView(text);
        giftCon.addView(row);
        // Each row leaves 3000 ms after it appeared, so gifts arriving faster than that stack in
        // the column.
        handler.postDelayed(() -> giftCon.removeView(row), SHOW_MILLIS);
    }
}
