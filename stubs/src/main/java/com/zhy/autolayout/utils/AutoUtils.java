// Stand-in for AndroidAutoLayout (not served): AutoUtils. No design size is declared here, so
// autoSize keeps a view's sizes as its layout gives them, as the Auto* layouts do.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    public static void autoSize(View view) {
    }
}
