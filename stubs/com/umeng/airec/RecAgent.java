package com.umeng.airec;

// Stands in for Umeng AIRec, the recommendation-analytics SDK. The service is absent here: init
// fails, and behaviour events and the user are dropped.

import android.content.Context;

public class RecAgent {

    public enum BHV_EVT_TYPE {
        click, expose, like, unlike, comment
    }

    public static void setDebugMode(boolean debug) {
    }

    /**
     * @return false: the service can't be started here
     */
    public static boolean init() {
        return false;
    }

    public static void setUserId(String userId) {
    }

    public static void setLogin(boolean login) {
    }

    public static void setRecBizId(String bizId) {
    }

    public static void onRecEvent(Context context, String traceId, String traceInfo, String itemId, String itemType,
                                  String behaviorValue, BHV_EVT_TYPE behavior, String behaviorCount, String bizId,
                                  String sceneId) {
    }
}
