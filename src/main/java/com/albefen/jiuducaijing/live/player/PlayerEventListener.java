/*
 * Gathers six kinds of player events into one PlayerCallback. Completion, prepared and
 * seek-complete each send a fixed EVENT_ code to onStateChanged, and info codes go to
 * onStateChanged unchanged. Error codes are logged and then passed to onPlayerError, and size
 * changes go to onVideoSizeChange. setCallback returns this, so one instance can be set up and
 * registered for every listener type in a single chain. Each handler checks for a callback first,
 * so any event that arrives before setCallback is dropped.
 */
package com.albefen.jiuducaijing.live.player;

import com.albefen.jiuducaijing.utils.LogUtils;
import com.ksyun.media.player.IMediaPlayer;

/**
 * 播放器相关事件监听以及回调
 */
public class PlayerEventListener implements IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnVideoSizeChangedListener {
    /**
     * These codes share onStateChanged with raw info codes, so an info code with the same value
     * would look identical to the receiver.
     */
    public static final int EVENT_PREPARED = 2001;
    public static final int EVENT_COMPLETION = 2000;
    public static final int EVENT_SEEK_COMPLETE = 2002;
    /**
     * Stays null until setCallback is called, and setting null again stops all forwarding.
     */
    private PlayerCallback callback;

    public PlayerEventListener setCallback(PlayerCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // These cases only log. Every info code except MEDIA_INFO_RELOADED is then forwarded to onStateChanged,
        // whether it is listed here or not.
        switch (what) {
            case 40020:
                LogUtils.logInfo("KSYTextureView", "RELOAD");
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                LogUtils.logInfo("KSYTextureView", "开始渲染视频");
                break;
            case 701:
                LogUtils.logInfo("KSYTextureView", "开始缓冲数据");
                break;
            case 702:
                LogUtils.logInfo("KSYTextureView", "数据缓冲完毕");
                break;
            case 10002:
                LogUtils.logInfo("KSYTextureView", "开始播放音频");
                break;
            case IMediaPlayer.MEDIA_INFO_RELOADED:
                LogUtils.logInfo("KSYTextureView", "reload成功的消息通知");
                return false;
        }
        if (callback != null) {
            callback.onStateChanged(what);
        }
        // Every path out of onInfo returns false.
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (callback != null) {
            callback.onStateChanged(EVENT_PREPARED);
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Each listed code only writes a verbose log line; unlisted codes log nothing. Listed or
        // not, every code then reaches onPlayerError, and the method returns false.
        switch (what) {
            case -110:
                LogUtils.logVerbose("KSYTextureView", "操作超时");
                break;

            case -1007:
                LogUtils.logVerbose("KSYTextureView", "码流实际编码标准与文件描述不一致");
                break;

            case 200:
                LogUtils.logVerbose("KSYTextureView", "流媒体封装格式并不支持渐进播放");
                break;

            case -1010:
                LogUtils.logVerbose("KSYTextureView", "播放器不支持相应编码格式");
                break;

            case IMediaPlayer.MEDIA_ERROR_UNKNOWN:
                LogUtils.logVerbose("KSYTextureView", "未知的播放器错误");
                break;

            case -10013:
                LogUtils.logVerbose("KSYTextureView", "不支持的音频编码类型");
                break;

            case -10012:
                LogUtils.logVerbose("KSYTextureView", "不支持的视频编码类型");
                break;

            case -10011:
                LogUtils.logVerbose("KSYTextureView", "无效的媒体数据");
                break;

            case -10010:
                LogUtils.logVerbose("KSYTextureView", "http请求返回5xx");
                break;

            case -10007:
                LogUtils.logVerbose("KSYTextureView", "http请求返回403");
                break;

            case -10008:
                LogUtils.logVerbose("KSYTextureView", "http请求返回404");
                break;

            case -10009:
                LogUtils.logVerbose("KSYTextureView", "http请求返回4xx");
                break;

            case -10006:
                LogUtils.logVerbose("KSYTextureView", "http请求返回401");
                break;

            case -10005:
                LogUtils.logVerbose("KSYTextureView", "http请求返回400");
                break;

            case -10004:
                LogUtils.logVerbose("KSYTextureView", "连接服务器失败");
                break;

            case -10003:
                LogUtils.logVerbose("KSYTextureView", "创建socket失败");
                break;

            case -10002:
                LogUtils.logVerbose("KSYTextureView", "DNS解析失败");
                break;

            case -10016:
                LogUtils.logVerbose("KSYTextureView", "视频解码失败");
                break;

            case -10017:
                LogUtils.logVerbose("KSYTextureView", "音频解码失败");
                break;

            case -10018:
                LogUtils.logVerbose("KSYTextureView", "多次3xx跳转");
                break;

            case -10001:
                LogUtils.logVerbose("KSYTextureView", "不支持的流媒体协议");
                break;

            case -1004:
                LogUtils.logVerbose("KSYTextureView", "网络异常");
                break;

            case 100:
                LogUtils.logVerbose("KSYTextureView", "多媒体服务器出错");
                break;
        }
        if (callback != null) {
            callback.onPlayerError(what);
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        // Passes the player and all five values through unchanged, including the sample aspect
        // ratio numerator and denominator, so the receiver can compute the display shape.
        if (callback != null) {
            callback.onVideoSizeChange(mp, width, height, sar_num, sar_den);
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        if (callback != null) {
            callback.onStateChanged(EVENT_SEEK_COMPLETE);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (callback != null) {
            callback.onStateChanged(EVENT_COMPLETION);
        }
    }

    /**
     * onStateChanged gets either one of the three EVENT_ constants or a raw info code.
     * onPlayerError gets the raw error code only, because the extra value is not passed on.
     */
    public interface PlayerCallback {
        void onStateChanged(int newState);

        void onVideoSizeChange(IMediaPlayer mp, int width, int height, int sar_num, int sar_den);

        void onPlayerError(int what);
    }
}
