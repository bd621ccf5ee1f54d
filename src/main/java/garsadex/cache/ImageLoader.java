/*
 * Forwards display, download and cache calls to a single static FinalBitmap instance. The first
 * getInstance call creates that instance, and every wrapper created afterward shares it. Each
 * wrapper keeps its own context, placeholder settings and listener, and downloads report their
 * bitmaps back through that listener. Setters that configure the shared loader change it for every
 * wrapper.
 */
package garsadex.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.fenvatia.library.util.DataUtil;
import com.ly.garsadex.afinal.FinalBitmap;
import com.ly.garsadex.listener.FDImageLoaderListener;
import com.ly.garsadex.utils.FDFileUtil;
import com.ly.garsadex.utils.LogUtils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageLoader {
	/**
	 * Set only once; later getInstance calls reuse it, and the context they pass does not reach
	 * it.
	 */
	private static FinalBitmap loader;
	Context context;

	Integer placeholderResId = null;
	boolean imageMode;
	Bitmap placeholderBitmap;
	String cacheDirPath = "FD";
	FDImageLoaderListener listener;
	/**
	 * The default of 200 reaches the loader, as both maximum width and maximum height, only when
	 * setMaxImageSize runs.
	 */
	int maxImageSize = 200;

	private ImageLoader(Context c) {
		context = c;
	}

	/**
	 * Copies in 1 KB chunks until end of stream. Any exception ends the copy and is rethrown
	 * unchecked, and neither stream is closed here.
	 */
	public static void copyStream(InputStream is, OutputStream os) {
		try {
			final int buffer_size = 1024;
			byte[] bytes = new byte[1024];
			for (;;) {
				// A read can return fewer than 1024 bytes, so only count bytes are written; only
				// -1 ends the loop.
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	private void displayWithAlpha(final String url, final ImageView imageView,
			final float alpha) {
		imageView.setTag(alpha);
		loader.display(imageView, url);
	}

	public static ImageLoader getInstance(Context context) {
		if (loader == null)
			loader = FinalBitmap.create(context);
		return new ImageLoader(context);
	}

	public void clearMemory() {
		loader.clearMemoryCache();
	}

	public void removeCache(String url) {
		loader.clearCache(url);
	}

	public void clearAll() {
		loader.clearCache();
	}

	public void loadImage(final String url) {
		// A throwaway view gives doDownloadPic a target; callers get the bitmap only through the
		// listener.
		ImageView iv = new ImageView(context);
		String timeStamp = System.currentTimeMillis() + "";
		// Keeps the last nine digits of the current millisecond time, so a stamp ending in
		// 123456789 yields 123456789, which fits in an int.
		iv.setId(DataUtil.getInteger(timeStamp.substring(
				timeStamp.length() - 9, timeStamp.length())));
		loader.doDownloadPic(iv, url, new FinalBitmap.DownPicListener() {
			@Override
			public void complete(Bitmap bitmap) {
				if (listener != null)
					listener.bitmap(bitmap, url);
			}
		});
	}

	public void loadImageInto(final String url, final ImageView view) {
		loader.doDownloadPic(view, url, new FinalBitmap.DownPicListener() {
			@Override
			public void complete(Bitmap bitmap) {
				if (listener != null)
					listener.bitmap(bitmap, url, view);
			}
		});
	}

	public void setPlaceholder(View view) {
		if (placeholderResId != null) {
			// The decoded placeholder goes into the image only in image mode on an ImageView; any
			// other view gets the resource as its background.
			if (imageMode && (view instanceof ImageView)) {
				((ImageView) view).setImageBitmap(placeholderBitmap);
			} else {
				view.setBackgroundResource(placeholderResId);
			}
		} else {
			if (imageMode && (view instanceof ImageView)) {
				((ImageView) view).setImageBitmap(null);
			} else {
				view.setBackgroundDrawable(null);
			}
		}
	}

	public void displayImage(String url, View imageView) {
		loader.display(imageView, url);
	}

	public void displayImageWithResId(String url, View imageView,
			int placeholderResId) {
		loader.display(imageView, url, placeholderResId);
	}

	public void displayImageSized(String url, View imageView, int width,
			int height) {
		// Failures here are logged and swallowed, unlike in the other display calls.
		try {
			loader.display(imageView, url, width, height);
		} catch (Exception e) {
			LogUtils.log(e.toString() + "");
		}
	}

	public Bitmap getBitmap(String url) {
		return loader.getBitmapFromCache(url);
	}

	public String getCacheFilePath(String imageUrl) {
		// Uses the same hash-code naming as FileCache and only builds the path; the file itself is
		// not created.
		String filename = String.valueOf(imageUrl.hashCode());
		File f = new File(FDFileUtil.getFileCacheDir(context, cacheDirPath), filename);
		return f.getAbsolutePath();
	}

	// ================ Properties ===============//
	public void setImageMode(boolean imageMode) {
		this.imageMode = imageMode;
	}

	public void setLoadingResId(int resId) {
		// Sets the shared loader's loading image and also decodes the resource once, so
		// setPlaceholder can reuse the bitmap.
		loader.configLoadingImage(resId);
		placeholderResId = resId;
		placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
	}

	public void setListener(FDImageLoaderListener listener) {
		this.listener = listener;
	}

	public void setCacheDir(String path) {
		// Replaces the default "FD" with the root path plus the given name, so "img" becomes
		// root/img.
		cacheDirPath = FDFileUtil.getRootPath(context) + "/" + path;
		loader.configDiskCachePath(cacheDirPath);
	}

	public void setMaxImageSize(int i) {
		maxImageSize = i;
		loader.configBitmapMaxHeight(maxImageSize);
		loader.configBitmapMaxWidth(maxImageSize);
	}
}
