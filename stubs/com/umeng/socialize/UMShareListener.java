package com.umeng.socialize;

// Stands in for Umeng share's result listener.

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable error);

    void onCancel(SHARE_MEDIA platform);
}
