package com.tencent.mm.opensdk.openapi;

// Stands in for the WeChat OpenSDK's factory. WeChat is not installed here, so the app can't be
// registered with it and no request reaches it: both answer false.

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req req) {
                return false;
            }
        };
    }
}
