// Stand-in for yuyh ImageSelector 1.x ImageLoader (the library is not served by any registry):
// how the picker shows a picture in a cell; the app hands in its own.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
