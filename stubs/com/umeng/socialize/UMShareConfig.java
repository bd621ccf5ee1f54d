package com.umeng.socialize;

// Stands in for Umeng share's settings; the stand-in shares nothing, so they are only accepted.

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }

    public UMShareConfig isOpenShareEditActivity(boolean open) {
        return this;
    }

    public UMShareConfig setSinaAuthType(int type) {
        return this;
    }
}
