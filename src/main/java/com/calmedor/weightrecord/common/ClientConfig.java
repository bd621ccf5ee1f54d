package com.calmedor.weightrecord.common;

import android.os.Environment;

/**
 * 本地缓存目录
 */
public class ClientConfig {

    private static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplevendor/";

    /** 应用缓存目录（压缩后的图片、皮肤背景） */
    public static final String APP_CACHE_DIR = ROOT_DIR + "cache/";

    /** 记录图片的压缩目录 */
    public static final String CACHE_IMG_DIR = ROOT_DIR + "cache/img/";
}
