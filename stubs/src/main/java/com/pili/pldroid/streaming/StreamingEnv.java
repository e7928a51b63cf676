// Stand-in for Qiniu PLDroidCameraStreaming's StreamingEnv (no registry serves it): nothing to load here.
package com.pili.pldroid.streaming;

import android.content.Context;

public class StreamingEnv {
    public static void init(Context context) {
    }
}
