package com.youzan.androidsdk;

// Stands in for the Youzan shop SDK. The shop service can't be reached here: sign-in fails through
// its callback, and sign-out has nothing to end.

import android.content.Context;

public class YouzanSDK {

    public static void yzlogin(String userId, String avatar, String extra, String nickName, String gender,
                               YzLoginCallback callback) {
        callback.onFail("shop service unavailable");
    }

    public static void userLogout(Context context) {
    }
}
