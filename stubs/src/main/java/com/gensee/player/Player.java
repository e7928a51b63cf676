// Stand-in for the Gensee SDK's Player (a live-room host and renderer: not rebuilt, connects to and draws nothing).
// join reports an error for a missing domain (-100) or room number (0), else joined (6) and video begun;
// leave reports a normal exit (1).
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.InitParam;
import com.gensee.view.GSVideoView;

public class Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPlayListener listener;
    private boolean joined;

    public void setGSVideoView(GSVideoView view) {
    }

    public void join(Context context, final InitParam param, final OnPlayListener listener) {
        this.listener = listener;
        handler.post(() -> {
            if (param.getDomain() == null || param.getDomain().isEmpty()) {
                listener.onErr(-100);
            } else if (param.getNumber() == null || param.getNumber().isEmpty()) {
                listener.onErr(0);
            } else {
                joined = true;
                listener.onJoin(6);
                listener.onVideoBegin();
            }
        });
    }

    /** The data centre in use; there is none. */
    public String getCurIdc() {
        return null;
    }

    public void leave() {
        final OnPlayListener left = listener;
        if (joined && left != null) {
            joined = false;
            handler.post(() -> left.onLeave(1));
        }
    }

    public void release(Context context) {
        listener = null;
    }
}
