package com.umeng.socialize.media;

// Stands in for Umeng share's music link, with the page it opens.

public class UMusic extends BaseMediaObject {

    public UMusic(String url) {
    }

    public void setmTargetUrl(String targetUrl) {
    }
}
