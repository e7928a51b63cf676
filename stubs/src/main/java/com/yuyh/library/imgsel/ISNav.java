// Stand-in for yuyh ImageSelector 2.x ISNav (the library is not served by any registry): keeps
// the app's ImageLoader and opens the picture list or the camera for a result.
package com.yuyh.library.imgsel;

import android.app.Activity;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

public class ISNav {
    private static final ISNav INSTANCE = new ISNav();
    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    public void toListActivity(Activity activity, ISListConfig config, int requestCode) {
        ImgSelActivity.loader = imageLoader;
        activity.startActivityForResult(ImgSelActivity.listIntent(activity, config.multiSelect, config.maxNum,
                config.needCrop, 1, 1, 500, 500, config.statusBarColor, config.titleBgColor, config.rememberSelected), requestCode);
    }

    public void toCameraActivity(Activity activity, ISCameraConfig config, int requestCode) {
        activity.startActivityForResult(ImgSelActivity.cameraIntent(activity, config.needCrop,
                config.aspectX, config.aspectY, config.outputX, config.outputY), requestCode);
    }
}
