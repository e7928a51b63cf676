// Stand-in for UniversalVideoView's UniversalMediaController (no registry serves it): shows the video's title.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Only a title is shown here, whereas the library's controller also carries play, seek and
 * fullscreen controls.
 */
public class UniversalMediaController extends FrameLayout {
    private final TextView title;

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        addView(title);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
