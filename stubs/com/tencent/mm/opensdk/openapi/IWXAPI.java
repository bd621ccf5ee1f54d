package com.tencent.mm.opensdk.openapi;

// Stands in for the WeChat OpenSDK's API.

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(WXLaunchMiniProgram.Req req);
}
