// Stand-in for Umeng share's SHARE_MEDIA: the platforms a share or sign-in goes to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, FACEBOOK, TWITTER, MORE;

    /** Lower-case platform name, e.g. "weixin_circle". */
    public String getName() {
        return name().toLowerCase();
    }
}
