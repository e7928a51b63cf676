// Stand-in for the Gensee SDK's GSVideoView (a renderer: draws nothing).
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain FrameLayout; setRenderMode ignores the mode it is given.
 */
public class GSVideoView extends FrameLayout {
    public enum RenderMode {
        RM_ADPT_XY, RM_CENTER, RM_FILL_XY
    }

    public GSVideoView(Context context) {
        super(context);
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(RenderMode mode) {
    }
}
