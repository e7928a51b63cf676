package com.albefen.jiuducaijing.Live;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.albefen.jiuducaijing.bean.StockBean;
import com.albefen.jiuducaijing.widget.VerticalMarqueeLayout;
import com.albefen.jiuducaijing.R;

/**
 * Binds rows of the stock marquee. Every bind repoints the four stock TextView fields of
 * Chat_system at the row being bound, so they always refer to the latest bound row.
 */
class Chat_system$27 extends VerticalMarqueeLayout<StockBean>.MarqueeItemBinder {
    final Chat_system this$0$;

    Chat_system$27(Chat_system chatSystem, VerticalMarqueeLayout layout) {
        layout.super();
        this$0$ = chatSystem;
    }

    @Override
    public void bindStockItem(View view, StockBean content) {
        this.this$0$.stockNameText = (TextView) view.findViewById(R.id.stockName);
        this.this$0$.stockPriceText = (TextView) view.findViewById(R.id.stockPrice);
        this.this$0$.stockRateText = (TextView) view.findViewById(R.id.stockRange);
        this.this$0$.stockPointText = (TextView) view.findViewById(R.id.stockPercent);
        // With no attached activity, the row is neither sized nor filled and the marquee's
        // visibility stays as it was.
        if (this.this$0$.getActivity() != null) {
            // The width comes from the default display: on a 1080-pixel-wide screen each of the
            // four columns gets 1080 / 8 = 135 pixels, and any remainder is dropped.
            Display display = ((WindowManager) this.this$0$.getActivity().getSystemService("window")).getDefaultDisplay();
            // each stock column gets an eighth of the screen width
            int width = display.getWidth() / 8;
            this.this$0$.setTextViewWidth(width, this.this$0$.stockNameText);
            this.this$0$.setTextViewWidth(width, this.this$0$.stockPriceText);
            this.this$0$.setTextViewWidth(width, this.this$0$.stockRateText);
            this.this$0$.setTextViewWidth(width, this.this$0$.stockPointText);
            Chat_system.access$3400(this.this$0$, content);
            // The marquee is shown only after the row's widths and content are set.
            this.this$0$.stockMarquee.setVisibility(0);
        }
    }
}
