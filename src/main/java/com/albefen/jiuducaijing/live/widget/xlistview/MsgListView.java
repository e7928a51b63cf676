package com.albefen.jiuducaijing.live.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The chat message list of a live room; utils/InputUtils resizes it when the keyboard opens.
 */
public class MsgListView extends ListView {

    public MsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
