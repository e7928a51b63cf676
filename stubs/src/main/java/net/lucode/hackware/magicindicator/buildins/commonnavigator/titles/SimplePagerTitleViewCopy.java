// The app's own copy of MagicIndicator's SimplePagerTitleView (named by HYLivesFragment and
// HYLiveHallActivity, missing from the tree); written here beside the stand-in it copies.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class SimplePagerTitleViewCopy extends SimplePagerTitleView {

    public SimplePagerTitleViewCopy(Context context) {
        super(context);
    }
}
