// Stand-in for Qiniu PLDroidCameraStreaming's StreamStatusCallback: how a stream's bitrate and frame rates are reported.
package com.pili.pldroid.streaming;

public interface StreamStatusCallback {
    void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus);
}
