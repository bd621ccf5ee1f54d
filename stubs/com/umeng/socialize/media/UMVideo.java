package com.umeng.socialize.media;

// Stands in for Umeng share's video link.

public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
    }
}
