// Stand-in for MagicWindow's MLinkAPIFactory: hands out the one MLink router.
package cn.magicwindow;

import android.content.Context;

public class MLinkAPIFactory {
    private static MLink api;

    public static synchronized MLink createAPI(Context context) {
        if (api == null) {
            api = new MLink();
        }
        return api;
    }
}
