/*
 * Loads images for views. Strings starting with "http" are downloaded once into a disk cache
 * directory, and other strings are read as local paths; each file is decoded with power-of-two
 * downsampling and cached in memory under its URL. Every display method and doDownloadPic go
 * through load, which checks memory, runs download and decode on a three-thread pool and posts the
 * result to deliver on the main thread. targets keeps each view's last URL so that deliver can
 * drop stale results.
 */
package com.ly.garsadex.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.ly.garsadex.utils.FDFileUtil;
import com.ly.garsadex.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import garsadex.cache.MemoryCache;

/**
 * 图片加载器：网络图片下载到磁盘缓存（文件名为url的hashCode），本地图片直接读取；按最大宽高缩小解码，
 * 结果放进内存缓存，在主线程显示到控件上（ImageView显示bitmap，其他控件设为背景）。
 */
public class FinalBitmap {

	private static final int DEFAULT_MAX_PIX = 200;

	private final Context context;
	private final MemoryCache memoryCache = new MemoryCache();
	/**
	 * Loads beyond the third wait in submission order.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** 每个控件最后要显示的地址，列表复用控件时旧的结果不再显示 */
	private final Map<View, String> targets = Collections.synchronizedMap(new WeakHashMap<View, String>());

	private String diskCachePath = "FD";
	private int maxWidth = DEFAULT_MAX_PIX;
	private int maxHeight = DEFAULT_MAX_PIX;
	private int loadingImage;

	/**
	 * 图片加载完成的回调，加载失败时bitmap为null
	 */
	public interface DownPicListener {
		void complete(Bitmap bitmap);
	}

	private FinalBitmap(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	/**
	 * 磁盘缓存目录：根目录下的子目录名，或者完整路径
	 */
	public FinalBitmap configDiskCachePath(String path) {
		diskCachePath = path;
		return this;
	}

	public FinalBitmap configBitmapMaxWidth(int width) {
		maxWidth = width;
		return this;
	}

	public FinalBitmap configBitmapMaxHeight(int height) {
		maxHeight = height;
		return this;
	}

	/**
	 * 加载中（和加载失败时）显示的图片
	 */
	public FinalBitmap configLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public void display(View view, String url) {
		load(view, url, loadingImage, maxWidth, maxHeight, null);
	}

	public void display(View view, String url, int loadingImage) {
		load(view, url, loadingImage, maxWidth, maxHeight, null);
	}

	public void display(View view, String url, int width, int height) {
		load(view, url, loadingImage, width, height, null);
	}

	/**
	 * 只加载图片，不显示，结果交给listener
	 */
	public void doDownloadPic(ImageView imageView, String url, DownPicListener listener) {
		load(imageView, url, 0, maxWidth, maxHeight, listener);
	}

	/**
	 * 先找内存缓存，再找磁盘缓存（或本地文件）
	 */
	public Bitmap getBitmapFromCache(String url) {
		if (url == null) {
			return null;
		}
		Bitmap bitmap = memoryCache.get2(url);
		if (bitmap == null) {
			// Runs on the calling thread and never downloads, so an http URL not yet on disk
			// returns null.
			File file = getFile(url);
			if (file.exists()) {
				bitmap = decode(file, maxWidth, maxHeight);
				if (bitmap != null) {
					memoryCache.put(url, bitmap);
				}
			}
		}
		return bitmap;
	}

	public void clearMemoryCache() {
		memoryCache.clear();
	}

	/**
	 * 清除内存和磁盘上所有的缓存图片
	 */
	public void clearCache() {
		memoryCache.clear();
		File[] files = FDFileUtil.getFileCacheDir(context, diskCachePath).listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isFile()) {
				f.delete();
			}
		}
	}

	/**
	 * 清除指定地址的缓存图片（本地文件本身不删除）
	 */
	public void clearCache(String url) {
		memoryCache.remove(url);
		if (url != null && url.startsWith("http")) {
			getFile(url).delete();
		}
	}

	private File getFile(String url) {
		// Any http or https URL maps to a file named by the decimal String.hashCode of the whole
		// URL, which may be negative; every other string is used as a path.
		if (url.startsWith("http")) {
			return new File(FDFileUtil.getFileCacheDir(context, diskCachePath), String.valueOf(url.hashCode()));
		}
		return new File(url);
	}

	private void load(final View view, final String url, final int loadingRes, final int width,
			final int height, final DownPicListener listener) {
		if (view != null) {
			// Recorded before any cache check, so a slower earlier load for the same recycled view
			// is ignored once this newer URL is in place.
			targets.put(view, url);
		}
		// A memory hit is delivered at once on the caller's thread, without showing the
		// placeholder first.
		Bitmap cached = url == null ? null : memoryCache.get2(url);
		if (cached != null) {
			deliver(view, url, cached, loadingRes, listener);
			return;
		}
		if (listener == null) {
			showLoading(view, loadingRes);
		}
		// A null or empty URL ends here: the placeholder stays, and a listener gets null
		// synchronously.
		if (url == null || url.length() == 0) {
			if (listener != null) {
				listener.complete(null);
			}
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					File file = getFile(url);
					if (!file.exists() && url.startsWith("http")) {
						download(url, file);
					}
					if (file.exists()) {
						bitmap = decode(file, width, height);
					}
				} catch (Exception e) {
					// Network, I/O and decode errors are logged and end as a null bitmap, which
					// deliver still receives.
					LogUtils.e("FinalBitmap", url + ": " + e);
				}
				if (bitmap != null) {
					// Keyed by URL only, so the same URL displayed later at another size reuses
					// this bitmap.
					memoryCache.put(url, bitmap);
				}
				final Bitmap result = bitmap;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						deliver(view, url, result, loadingRes, listener);
					}
				});
			}
		});
	}

	private void deliver(View view, String url, Bitmap bitmap, int loadingRes, DownPicListener listener) {
		// A listener receives every result, null included, and the view is neither checked against
		// targets nor updated.
		if (listener != null) {
			listener.complete(bitmap);
			return;
		}
		// 控件已经换了地址（列表复用），不再显示这张
		if (view == null || !url.equals(targets.get(view))) {
			return;
		}
		if (bitmap == null) {
			showLoading(view, loadingRes);
		} else if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
		}
	}

	private void showLoading(View view, int loadingRes) {
		// Resource id 0 means no placeholder, and the view keeps what it showed.
		if (view == null || loadingRes == 0) {
			return;
		}
		if (view instanceof ImageView) {
			((ImageView) view).setImageResource(loadingRes);
		} else {
			view.setBackgroundResource(loadingRes);
		}
	}

	private static void download(String url, File file) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		// Bytes go to a temp file named with the thread id and are renamed into place only after a
		// complete copy, so the cache file is never partial and parallel downloads of one URL
		// don't share a file.
		File tmp = new File(file.getAbsolutePath() + "." + Thread.currentThread().getId() + ".tmp");
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return;
			}
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(tmp);
			try {
				byte[] buffer = new byte[4096];
				int count;
				while ((count = is.read(buffer)) != -1) {
					os.write(buffer, 0, count);
				}
			} finally {
				os.close();
				is.close();
			}
			tmp.renameTo(file);
		} finally {
			conn.disconnect();
			// After a successful rename there is nothing left to delete; after a failed one the
			// temp is removed and the next load fetches again.
			tmp.delete();
		}
	}

	/**
	 * 按最大宽高取2的幂缩小解码，宽高不大于0时不限
	 */
	static Bitmap decode(File file, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions; if the file isn't a decodable image they are
		// -1, so the sample stays 1 and the second decode returns null.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int sample = 1;
		if (maxWidth > 0 && maxHeight > 0) {
			// Doubles while both halved sides stay at or above the limits. For example, 1000×800
			// with 200×200: 500×400 gives 2, 250×200 gives 4, and 125×100 stops, so the image
			// decodes at 250×200.
			while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
				sample *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}
}
