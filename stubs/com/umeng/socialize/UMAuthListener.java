/*
 * Callbacks for a platform sign-in's start, result, failure or cancellation.
 */
package com.umeng.socialize;

// Stands in for Umeng share's sign-in (authorisation) listener.

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable error);

    void onCancel(SHARE_MEDIA platform, int action);
}
