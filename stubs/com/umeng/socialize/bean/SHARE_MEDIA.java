package com.umeng.socialize.bean;

// Stands in for Umeng share's platforms.

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE, SINA
}
