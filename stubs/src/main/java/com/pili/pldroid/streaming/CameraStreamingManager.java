// Stand-in for Qiniu PLDroidCameraStreaming's CameraStreamingManager (a camera and an encoder: not rebuilt, captures
// and sends nothing). After prepare, resume reports the ready state (1) to the listener; startStreaming then succeeds.
package com.pili.pldroid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.pili.pldroid.streaming.widget.AspectFrameLayout;

public class CameraStreamingManager {
    private static final int STATE_READY = 1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private StreamingStateListener listener;
    private boolean prepared;
    private boolean resumed;

    public enum EncodingType {
        SW_VIDEO_WITH_SW_AUDIO_CODEC, HW_VIDEO_WITH_HW_AUDIO_CODEC
    }

    /**
     * No argument is kept, so nothing is drawn into the given layout or view, unlike the library's
     * manager, which shows the camera preview there.
     */
    public CameraStreamingManager(Context context, AspectFrameLayout layout, GLSurfaceView view, EncodingType type) {
    }

    public boolean prepare(CameraStreamingSetting setting, StreamingProfile profile) {
        prepared = profile != null && profile.getStream() != null;
        return prepared;
    }

    public void setStreamingStateListener(StreamingStateListener listener) {
        this.listener = listener;
    }

    public boolean resume() {
        if (!prepared) {
            return false;
        }
        resumed = true;
        handler.post(() -> {
            if (listener != null && resumed) {
                listener.onStateChanged(STATE_READY, null);
            }
        });
        return true;
    }

    public void pause() {
        resumed = false;
    }

    public void destroy() {
        resumed = false;
    }

    public boolean startStreaming() {
        return resumed;
    }

    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID id) {
        return resumed;
    }

    public void setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE type) {
    }

    public interface StreamingStateListener {
        void onStateChanged(int state, Object extra);

        boolean onStateHandled(int state, Object extra);
    }
}
