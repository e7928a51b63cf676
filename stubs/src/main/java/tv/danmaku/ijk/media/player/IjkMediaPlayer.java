// Stand-in for ijkplayer's IjkMediaPlayer (a renderer: not rebuilt, decodes and draws nothing). It plays a silent
// stream of unknown length: prepareAsync reports prepared (or an error when no source was set), the first start
// reports rendering start, a seek reports seek complete, and the position runs with the clock while playing.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.IOException;

/**
 * State lives in position plus playingSince, the uptime when play last began or -1 while paused;
 * callbacks are posted to the main looper, and release drops pending ones along with the
 * listeners.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPrepared;
    private OnSeekCompleteListener onSeekComplete;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private String source;
    private boolean prepared;
    private boolean rendering;
    private long position;
    private long playingSince = -1;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    @Override
    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) {
            throw new IOException("empty data source");
        }
        source = path;
    }

    @Override
    public void prepareAsync() {
        handler.post(() -> {
            if (source == null) {
                if (onError != null) {
                    onError.onError(this, MEDIA_ERROR_UNKNOWN, 0);
                }
            } else {
                prepared = true;
                if (onPrepared != null) {
                    onPrepared.onPrepared(this);
                }
            }
        });
    }

    @Override
    public void start() {
        if (!prepared || playingSince >= 0) {
            return;
        }
        playingSince = SystemClock.uptimeMillis();
        if (!rendering) {
            rendering = true;
            handler.post(() -> {
                if (onInfo != null) {
                    onInfo.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    @Override
    public void pause() {
        position = getCurrentPosition();
        playingSince = -1;
    }

    @Override
    public boolean isPlaying() {
        return playingSince >= 0;
    }

    @Override
    public void seekTo(long msec) {
        position = msec;
        if (playingSince >= 0) {
            playingSince = SystemClock.uptimeMillis();
        }
        handler.post(() -> {
            if (onSeekComplete != null) {
                onSeekComplete.onSeekComplete(this);
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        return playingSince < 0 ? position : position + SystemClock.uptimeMillis() - playingSince;
    }

    /** The length of the stream is unknown. */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void release() {
        playingSince = -1;
        prepared = false;
        handler.removeCallbacksAndMessages(null);
        onPrepared = null;
        onSeekComplete = null;
        onError = null;
        onInfo = null;
    }

    /**
     * The surface is ignored in this stub, while ijkplayer draws decoded video onto it.
     */
    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    /**
     * Looping is ignored in this stub, unlike ijkplayer, which restarts the stream at its end.
     */
    @Override
    public void setLooping(boolean looping) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    /** A stream of unknown length never completes. */
    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }
}
