/*
 * Adapts an ijkplayer IjkMediaPlayer to the JZVideoPlayer media interface. prepare() builds and
 * configures a player and starts asynchronous preparation, the control methods forward to that
 * player, and player callbacks are relayed to the current Jzvd. Playback starts inside onPrepared
 * itself, while the Jzvd's onPrepared is signaled either on video rendering start or, for mp3
 * sources, as soon as preparation ends. Video dimensions are handed over through JZMediaManager's
 * currentVideoWidth and currentVideoHeight fields.
 */
package com.albefen.jiuducaijing.widget;

import android.media.AudioManager;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Every player callback is posted as a Runnable to JZMediaManager.instance().mainThreadHandler. Each Runnable checks getCurrentJzvd() for null
 * when it runs, not when it is posted.
 */
public class IjkVideoPlayer extends JZMediaInterface implements IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnSeekCompleteListener {
    /**
     * Public so other code can reach the player; each prepare() assigns a fresh instance here.
     */
    public IMediaPlayer mediaPlayer;

    /**
     * Like every call here except release(), assumes prepare() has already created mediaPlayer.
     */
    @Override
    public void start() {
        mediaPlayer.start();
    }

    /**
     * Each call creates a new IjkMediaPlayer. dataSourceObjects[1], read only when it has more than one element,
     * must be a Boolean for looping. Setup exceptions are just printed, leaving playback
     * unprepared.
     */
    @Override
    public void prepare() {
        try {
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            if (dataSourceObjects.length > 1)
                mediaPlayer.setLooping((Boolean) dataSourceObjects[1]);

            // All seven listener interfaces are implemented by this object, so every event from
            // the current player instance reaches the methods below.
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            // The source is the string form of currentDataSource; prepareAsync returns at once and
            // onPrepared fires when the player is ready.
            mediaPlayer.setDataSource(currentDataSource.toString());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        // The long position is narrowed to int, so values above Integer.MAX_VALUE milliseconds,
        // about 24.8 days, wrap around.
        mediaPlayer.seekTo((int) time);
    }

    @Override
    public void release() {
        // The only method that checks for a null player, so it can be called before any prepare().
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();

    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // The player starts here directly, before any Jzvd is told it is prepared.
        iMediaPlayer.start();

        // "mp3" may match anywhere in the lowercased URL. Such sources call onPrepared() on prepare, the
        // same call video sources get on MEDIA_INFO_VIDEO_RENDERING_START.
        String url = currentDataSource.toString().toLowerCase();
        if (url.contains("mp3")) {
            JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                        JZVideoPlayerManager.getCurrentJzvd().onPrepared();
                    }
                }
            });
        }

    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                    JZVideoPlayerManager.getCurrentJzvd().onAutoCompletion();
                }
            }
        });
    }

    @Override
    public void onBufferingUpdate(final IMediaPlayer iMediaPlayer, final int percent) {
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                    JZVideoPlayerManager.getCurrentJzvd().setBufferProgress(percent);
                }
            }
        });
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                    JZVideoPlayerManager.getCurrentJzvd().onSeekComplete();
                }
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, final int what, final int extra) {
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                    JZVideoPlayerManager.getCurrentJzvd().onError(what, extra);
                }
            }
        });
        // Returning true reports the error to the player as handled.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, final int what, final int extra) {
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                    // Rendering start is mapped to the Jzvd's onPrepared, so video sources count
                    // as prepared only once the first frame renders; every other code goes to
                    // onInfo.
                    if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        JZVideoPlayerManager.getCurrentJzvd().onPrepared();
                    } else {
                        JZVideoPlayerManager.getCurrentJzvd().onInfo(what, extra);
                    }

                }
            }
        });
        // Returning false tells the player the info was not consumed.
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        // The size is stored before posting, so the posted onVideoSizeChanged() reads the new values.
        JZMediaManager.instance().currentVideoWidth = width;
        JZMediaManager.instance().currentVideoHeight = height;
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                    JZVideoPlayerManager.getCurrentJzvd().onVideoSizeChanged();
                }
            }
        });
    }
}
