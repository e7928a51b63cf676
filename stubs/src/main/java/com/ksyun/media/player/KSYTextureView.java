// Stand-in for the Kingsoft (KSY) player's KSYTextureView (a renderer: not rebuilt, draws nothing). It plays an endless
// silent stream: prepareAsync reports prepared (or an error when no source was set), the first start reports rendering
// start, reload reports reloaded; nothing completes.
package com.ksyun.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

public class KSYTextureView extends FrameLayout implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPrepared;
    private OnInfoListener onInfo;
    private OnErrorListener onError;
    private String source;
    private boolean prepared;
    private boolean rendering;
    private boolean playing;

    public KSYTextureView(Context context) {
        super(context);
    }

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) {
            throw new IOException("empty data source");
        }
        source = path;
    }

    public void prepareAsync() {
        handler.post(() -> {
            if (source == null) {
                if (onError != null) {
                    onError.onError(this, MEDIA_ERROR_UNKNOWN, 0);
                }
                return;
            }
            prepared = true;
            if (onPrepared != null) {
                onPrepared.onPrepared(this);
            }
        });
    }

    public void start() {
        if (!prepared) {
            return;
        }
        playing = true;
        if (!rendering) {
            rendering = true;
            handler.post(() -> {
                if (onInfo != null) {
                    onInfo.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void softReset() {
        prepared = false;
        rendering = false;
        playing = false;
        source = null;
    }

    public void release() {
        softReset();
        handler.removeCallbacksAndMessages(null);
        onPrepared = null;
        onInfo = null;
        onError = null;
    }

    public void reload(String path, boolean flushBuffer) {
        reload(path, flushBuffer, KSYMediaPlayer.KSYReloadMode.KSY_RELOAD_MODE_FAST);
    }

    public void reload(String path, boolean flushBuffer, KSYMediaPlayer.KSYReloadMode mode) {
        source = path;
        handler.post(() -> {
            if (onInfo != null) {
                onInfo.onInfo(this, MEDIA_INFO_RELOADED, 0);
            }
        });
    }

    @Override
    public int getVideoWidth() {
        // Always 0 in this stub, whereas the KSY player reports the width of the decoded video
        // once it is known.
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    /** A live stream never completes. */
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    /** Nothing is decoded, so the size never changes. */
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    /** A live stream is not seeked. */
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    /**
     * This setter and the buffer, timeout, scaling and background setters below drop their
     * arguments in this stub, while the KSY player applies them to playback.
     */
    public void setDecodeMode(KSYMediaPlayer.KSYDecodeMode mode) {
    }

    public void setBufferSize(int size) {
    }

    public void setBufferTimeMax(float seconds) {
    }

    public void setTimeout(int prepareTimeout, int readTimeout) {
    }

    public void setVideoScalingMode(int mode) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        setKeepScreenOn(screenOn);
    }

    public void runInBackground(boolean keepAudio) {
    }

    public void runInForeground() {
    }
}
