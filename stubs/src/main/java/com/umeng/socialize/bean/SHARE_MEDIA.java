// Stand-in for Umeng U-Share's SHARE_MEDIA (no registry serves U-Share): the platforms the app shares to and signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA
}
