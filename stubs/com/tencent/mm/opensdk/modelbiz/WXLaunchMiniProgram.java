package com.tencent.mm.opensdk.modelbiz;

// Stands in for the WeChat OpenSDK's mini-program launch (the served wechat-sdk-android fails the
// JVM's bytecode verifier under Robolectric): the request's mini program and page.

public class WXLaunchMiniProgram {

    public static class Req {
        public String userName;
        public String path;
    }
}
