// Stand-in for UniversalVideoView (a renderer: not rebuilt, decodes and draws nothing). It plays a silent video of
// unknown length: start and pause tell the callback onStart/onPause, setFullscreen tells it onScaleChange, and the
// position runs with the clock while playing. The MediaPlayer the callbacks get is null, as there is none.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UniversalVideoView extends FrameLayout {
    private VideoViewCallback callback;
    private UniversalMediaController controller;
    private Uri uri;
    private int position;
    private long playingSince = -1;

    public UniversalVideoView(Context context) {
        super(context);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(UniversalMediaController controller) {
        this.controller = controller;
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        position = 0;
        playingSince = -1;
    }

    public void start() {
        if (uri == null || playingSince >= 0) {
            return;
        }
        playingSince = SystemClock.uptimeMillis();
        if (callback != null) {
            callback.onStart(null);
        }
    }

    public void pause() {
        if (playingSince < 0) {
            return;
        }
        position = getCurrentPosition();
        playingSince = -1;
        if (callback != null) {
            callback.onPause(null);
        }
    }

    public void seekTo(int msec) {
        position = msec;
        if (playingSince >= 0) {
            playingSince = SystemClock.uptimeMillis();
        }
    }

    public int getCurrentPosition() {
        return playingSince < 0 ? position : (int) (position + SystemClock.uptimeMillis() - playingSince);
    }

    public void setFullscreen(boolean fullscreen) {
        if (callback != null) {
            callback.onScaleChange(fullscreen);
        }
    }

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }
}
