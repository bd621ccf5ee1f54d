package com.umeng.socialize.media;

// Stands in for Umeng share's web link.

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
    }
}
