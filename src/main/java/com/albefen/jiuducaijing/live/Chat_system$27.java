/*
 * Binds one stock to a row of Chat_system's vertical marquee. It stores the row's four text views
 * in Chat_system's shared stock fields, sizes them, fills them through updateStockView and shows
 * the marquee. Because the fields are shared, they point at whichever row was bound last.
 */
package com.albefen.jiuducaijing.Live;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.albefen.jiuducaijing.bean.StockBean;
import com.albefen.jiuducaijing.widget.VerticalMarqueeLayout;
import com.albefen.jiuducaijing.R;

class Chat_system$27 extends VerticalMarqueeLayout<StockBean>.MarqueeItemBinder {
    final Chat_system chatSystem;

    Chat_system$27(Chat_system chatSystem, VerticalMarqueeLayout layout) {
        // The qualified super call supplies the enclosing VerticalMarqueeLayout instance that the
        // inner superclass needs.
        layout.super();
        this.chatSystem = chatSystem;
    }

    @Override
    public void bindStockItem(View view, StockBean content) {
        this.chatSystem.stockNameText = (TextView) view.findViewById(R.id.stockName);
        this.chatSystem.stockPriceText = (TextView) view.findViewById(R.id.stockPrice);
        this.chatSystem.stockRateText = (TextView) view.findViewById(R.id.stockRange);
        this.chatSystem.stockPointText = (TextView) view.findViewById(R.id.stockPercent);
        // When getActivity returns null nothing is sized, filled or shown, though the four fields
        // have already been reassigned.
        if (this.chatSystem.getActivity() != null) {
            Display display = ((WindowManager) this.chatSystem.getActivity().getSystemService("window")).getDefaultDisplay();
            // each stock column gets an eighth of the screen width
            int width = display.getWidth() / 8;
            this.chatSystem.setTextViewWidth(width, this.chatSystem.stockNameText);
            this.chatSystem.setTextViewWidth(width, this.chatSystem.stockPriceText);
            this.chatSystem.setTextViewWidth(width, this.chatSystem.stockRateText);
            this.chatSystem.setTextViewWidth(width, this.chatSystem.stockPointText);
            this.chatSystem.updateStockView(content);
            this.chatSystem.stockMarquee.setVisibility(View.VISIBLE);
        }
    }
}
