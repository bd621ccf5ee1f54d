package com.calmedor.weightrecord.common.http;

/**
 * Where the app's server is. One setting, the system property {@value #SERVER_PROPERTY}, gives the
 * API base (ending in "/weightnote/"); the AI, plan-page and image hosts are the root of the same
 * server unless {@value #AI_PROPERTY} names another AI host. Without the setting the built-in hosts
 * are used.
 */
public class HttpConfig {

    public static final String SERVER_PROPERTY = "weightrecord.server";
    public static final String AI_PROPERTY = "weightrecord.ai";

    static final String DEFAULT_BASE_URL = "https://api.example/weightnote/";
    static final String DEFAULT_AI_HOST = "https://api2.service.example/";
    static final String DEFAULT_PLAN_HOST = "https://plan-host.example/";
    static final String DEFAULT_OSS_ENDPOINT = "oss-accelerate.aliyuncs.com";
    static final String DEFAULT_IMAGE_HOST = "images.weightapp.example";

    /** 连接、读、写超时（秒） */
    public int connectTimeout = 15;
    public int readTimeout = 30;
    public int writeTimeout = 30;

    private static String server() {
        String url = System.getProperty(SERVER_PROPERTY);
        if (url == null || url.trim().isEmpty()) return null;
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /** The API base URL, ending in "/weightnote/". */
    public static String baseUrl() {
        String url = server();
        return url == null ? DEFAULT_BASE_URL : url;
    }

    /** The root of the server that serves the API, ending in "/". */
    public static String hostUrl() {
        String url = baseUrl();
        String path = "weightnote/";
        return url.endsWith(path) ? url.substring(0, url.length() - path.length()) : url;
    }

    /** The AI chat host, ending in "/" (paths "ai/chat", "ai/chat2" go below it). */
    public static String aiHost() {
        String ai = System.getProperty(AI_PROPERTY);
        if (ai != null && !ai.trim().isEmpty()) return ai.trim().endsWith("/") ? ai.trim() : ai.trim() + "/";
        return server() == null ? DEFAULT_AI_HOST : hostUrl();
    }

    /** The host of the plan-design pages ("planDesign/…"), ending in "/". */
    public static String planHost() {
        return server() == null ? DEFAULT_PLAN_HOST : hostUrl();
    }

    /** The OSS endpoint for the OSS client. */
    public static String ossEndpoint() {
        return server() == null ? DEFAULT_OSS_ENDPOINT : trimSlash(hostUrl());
    }

    /** The host name that public image URLs use in place of the bucket's OSS host. */
    public static String imageHost() {
        return server() == null ? DEFAULT_IMAGE_HOST : trimSlash(hostUrl()).replaceFirst("^https?://", "");
    }

    /** The public URL of an uploaded object. */
    public static String imageUrl(String objectKey) {
        return server() == null ? "https://" + DEFAULT_IMAGE_HOST + "/" + objectKey : hostUrl() + objectKey;
    }

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
