/*
 * Resolves cache directories from a root chosen by the external storage state.
 */
package com.ly.garsadex.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件目录工具：有SD卡时用SD卡根目录，没有时用应用的缓存目录
 */
public class FDFileUtil {

	/**
	 * 获得根目录路径
	 */
	public static String getRootPath(Context context) {
		// The root can change between calls as storage is mounted or removed, which moves the
		// cache.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& Environment.getExternalStorageDirectory() != null) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return context.getCacheDir().getAbsolutePath();
	}

	/**
	 * 获得缓存目录，不存在时创建
	 * @param dir 根目录下的子目录名，或者完整路径
	 */
	public static File getFileCacheDir(Context context, String dir) {
		// A leading "/" marks a full path; for example, "FD" becomes <root>/FD, while "/data/x"
		// stays as given.
		File file = dir.startsWith("/") ? new File(dir) : new File(getRootPath(context), dir);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
}
