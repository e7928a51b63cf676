package com.albefen.jiuducaijing.widget;

import android.media.AudioManager;
import android.view.Surface;

import cn.jzvd.c_2;
import cn.jzvd.d;
import cn.jzvd.i;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Every player callback is posted as a Runnable to d.a().n. Each Runnable checks i.c() for null
 * when it runs, not when it is posted.
 */
public class IjkVideoPlayer extends c_2 implements IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnSeekCompleteListener {
    public IMediaPlayer mediaPlayer;

    /**
     * Like every call here except e(), assumes b() has already created mediaPlayer.
     */
    @Override
    public void a() {
        mediaPlayer.start();
    }

    /**
     * Each call creates a new IjkMediaPlayer. b[1], read only when b has more than one element,
     * must be a Boolean for looping. Setup exceptions are just printed, leaving playback
     * unprepared.
     */
    @Override
    public void b() {
        try {
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            if (b.length > 1)
                mediaPlayer.setLooping((Boolean) b[1]);

            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setDataSource(a.toString());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void c() {
        mediaPlayer.pause();
    }

    @Override
    public boolean d() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void a(long time) {
        mediaPlayer.seekTo((int) time);
    }

    @Override
    public void e() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public long f() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long g() {
        return mediaPlayer.getDuration();

    }

    @Override
    public void a(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        iMediaPlayer.start();

        // "mp3" may match anywhere in the lowercased URL. Such sources call h() on prepare, the
        // same call video sources get on MEDIA_INFO_VIDEO_RENDERING_START.
        String url = a.toString().toLowerCase();
        if (url.contains("mp3")) {
            d.a().n.post(new Runnable() {
                @Override
                public void run() {
                    if (i.c() != null) {
                        i.c().h();
                    }
                }
            });
        }

    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        d.a().n.post(new Runnable() {
            @Override
            public void run() {
                if (i.c() != null) {
                    i.c().p();
                }
            }
        });
    }

    @Override
    public void onBufferingUpdate(final IMediaPlayer iMediaPlayer, final int percent) {
        d.a().n.post(new Runnable() {
            @Override
            public void run() {
                if (i.c() != null) {
                    i.c().setBufferProgress(percent);
                }
            }
        });
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        d.a().n.post(new Runnable() {
            @Override
            public void run() {
                if (i.c() != null) {
                    i.c().H();
                }
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, final int what, final int extra) {
        d.a().n.post(new Runnable() {
            @Override
            public void run() {
                if (i.c() != null) {
                    i.c().b(what, extra);
                }
            }
        });
        // Returning true marks the error handled, so the player does not follow it with
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, final int what, final int extra) {
        d.a().n.post(new Runnable() {
            @Override
            public void run() {
                if (i.c() != null) {
                    if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        i.c().h();
                    } else {
                        i.c().a(what, extra);
                    }

                }
            }
        });
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        // The size is stored before posting, so the posted x() reads the new values.
        d.a().j = width;
        d.a().k = height;
        d.a().n.post(new Runnable() {
            @Override
            public void run() {
                if (i.c() != null) {
                    i.c().x();
                }
            }
        });
    }
}
