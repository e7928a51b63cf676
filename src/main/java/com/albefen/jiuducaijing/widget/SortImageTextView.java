package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.AppCompatTextView;

/**
 * A column title that sorts its column: state 3 is unsorted, 0 descending (▼), 1 ascending (▲).
 * A tap goes from unsorted or ascending to descending, and from descending to ascending, and
 * hands the new state to the listener.
 */
public class SortImageTextView extends AppCompatTextView {

    public interface OnTextClickListener {
        void onTextClick(int viewStates);
    }

    private String title = "";
    private int viewStates = 3;

    public SortImageTextView(Context context) {
        super(context);
    }

    public SortImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        show();
    }

    public void setViewStates(int viewStates) {
        this.viewStates = viewStates;
        show();
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        setOnClickListener(v -> {
            setViewStates(viewStates == 0 ? 1 : 0);
            if (listener != null) {
                listener.onTextClick(viewStates);
            }
        });
    }

    private void show() {
        setText(viewStates == 0 ? title + "▼" : viewStates == 1 ? title + "▲" : title);
    }
}
