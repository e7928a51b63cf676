/*
 * Draws an optional badge at the top right of a text view once the text is drawn: a red dot 4dp in
 * radius, or a bitmap set by showDrawableBadge. Each show or hide call updates the flag and bitmap
 * and invalidates, so the badge follows on the next onDraw.
 */
package com.albefen.jiuducaijing.widget.BGABadgeView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view with an unread badge: a red dot, or the given bitmap, at its top right corner.
 */
public class BGABadgeTextView extends AppCompatTextView {

    /**
     * Paints the dot red, and is also the paint a bitmap badge is drawn with.
     */
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean badgeShown;
    private Bitmap badgeBitmap;

    public BGABadgeTextView(Context context) {
        this(context, null);
    }

    public BGABadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.RED);
    }

    public void showBadge() {
        // Dropping the bitmap makes onDraw fall back to the dot.
        badgeBitmap = null;
        badgeShown = true;
        invalidate();
    }

    public void showDrawableBadge(Bitmap bitmap) {
        badgeBitmap = bitmap;
        badgeShown = true;
        invalidate();
    }

    public void hideBadge() {
        badgeShown = false;
        invalidate();
    }

    public boolean isBadgeShown() {
        return badgeShown;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn before the badge, so the badge covers it where they meet.
        super.onDraw(canvas);
        if (!badgeShown) {
            return;
        }
        if (badgeBitmap != null) {
            // Places the bitmap flush with the view's top right corner, ignoring padding.
            canvas.drawBitmap(badgeBitmap, getWidth() - badgeBitmap.getWidth(), 0, badgePaint);
        } else {
            // The radius is 4dp in pixels, 12 px at a density of 3; centring the dot that far from
            // the right and top puts it against both edges.
            float radius = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - radius, radius, radius, badgePaint);
        }
    }
}
