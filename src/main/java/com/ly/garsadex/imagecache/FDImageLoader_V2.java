/*
 * Wraps one FinalBitmap that all loader instances share, and forwards display, download,
 * cache-clearing and config calls to it. getInstance creates that FinalBitmap on first use and
 * hands out a fresh loader each time, so any config setter on one loader changes behaviour for
 * every loader. Per-instance state (default image, bitmap-versus-background mode, listener, cache
 * sub-directory) is used by displayDefaultImage, getPath and the download callbacks.
 * setDefaultImage should run before displayDefaultImage, or that method clears the view instead of
 * showing an image.
 */
package com.ly.garsadex.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.ly.garsadex.afinal.FinalBitmap;
import com.ly.garsadex.listener.FDImageLoaderListener;
import com.fenvatia.library.util.DataUtil;
import com.ly.garsadex.utils.LogUtils;
import com.ly.garsadex.utils.FDFileUtil;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class FDImageLoader_V2{
	/**
	 * Static and created once, with the Context of the first getInstance call; later Contexts are
	 * not passed to it.
	 */
	private static FinalBitmap finalBitmap;
	Bitmap defaultBitmap;
	FDImageLoaderListener fdImageLoaderListener;
	
	/**
	 * Defaults to false, so displayDefaultImage sets the background unless setBitmapShow(true) was
	 * called.
	 */
	boolean isBitmap;
	/**
	 * Null until setDefaultImage runs; displayDefaultImage treats null as no default and clears
	 * the view.
	 */
	Integer defaultImage = null;
	/**图片缓存子目录，默认为FD**/
	String imageSubDirInSDCard = "FD";
	//图片上限的像素，默认为200px X 200px
	int imageUpperLimitPix = 200;
	Context context;
	
	private FDImageLoader_V2(Context context) {
		this.context = context;
	}
	
	/**
	 * 通过此方法获得此类的实例
	 * @param context
	 * @return
	 */
	public static FDImageLoader_V2 getInstance(Context context) {
		if (finalBitmap == null) {
			finalBitmap = FinalBitmap.create(context);
		}
		// Only the shared FinalBitmap is reused; each call builds a new loader with default
		// per-instance settings.
		return new FDImageLoader_V2(context);
	}
	
	public void setFDImageLoaderListener(FDImageLoaderListener fdImageLoaderListener){
		this.fdImageLoaderListener = fdImageLoaderListener;
	}
	
	/**
	 * 设置保存在SD卡跟目录的子目录名称
	 * @param imageSubDirInSDCard
	 */
	public void setImageSubDirInSDCard(String imageSubDirInSDCard){
		// After this call the field holds the full root-based path rather than the bare name, and
		// getPath passes that full value on to FDFileUtil.getFileCacheDir.
		this.imageSubDirInSDCard = FDFileUtil.getRootPath(context)+"/"+imageSubDirInSDCard;
		finalBitmap.configDiskCachePath(this.imageSubDirInSDCard);
	}
	
	/**
	 * 设置控件显示图片的像素
	 * @param imageUpperLimitPix
	 */
	public void setImageUpperLimitPix(int imageUpperLimitPix){
		this.imageUpperLimitPix = imageUpperLimitPix;
		// Width and height get the same limit, so a value of 300 caps both sides at 300 on the
		// shared FinalBitmap.
		finalBitmap.configBitmapMaxWidth(this.imageUpperLimitPix);
		finalBitmap.configBitmapMaxHeight(this.imageUpperLimitPix);
	}
	
	/**
	 * 设置控件显示是用bitmap显示还是用背景图显示
	 * @param isBitmap true渲染bitmap,false设置背景图
	 */
	public void setBitmapShow(boolean isBitmap){
		this.isBitmap = isBitmap;
	}
	
	/**
	 * 显示圆角图片
	 * @param url
	 *            文件名称
	 * @param imageView
	 *            所要显示的控件
	 */
	private void displayRoundImage(String url, ImageView imageView,float round) {
		imageView.setTag(round);
		finalBitmap.display(imageView, url);
	}
	
	/**
	 * 显示图片,
	 * @param url
	 *            文件名称
	 * @param imageView
	 *            所要显示的控件
	 */
	public void displayImage(String url, View imageView) {
		finalBitmap.display(imageView, url);
	}
	
	/**
	 * 显示图片,
	 * @param url
	 *            文件名称
	 * @param imageView
	 *            所要显示的控件
	 */
	public void displayImage(String url, View imageView,int loadingImage) {
		finalBitmap.display(imageView, url,loadingImage);
	}
	
	/**
	 * 清除SDCARD上所有的缓存图片
	 */
	public void clearCache() {
		finalBitmap.clearCache();
	}
	
	/**
	 * 清除内存中的缓存图片
	 */
	public void clearMemoryCache() {
		finalBitmap.clearMemoryCache();
	}
	
	/**
	 * 清除指定key的缓存图片
	 * @param key
	 */
	public void clearCache(String key) {
		finalBitmap.clearCache(key);
	}
	
	/**
	 * 显示图片,显示失败时，不设置默认图片
	 * @param url
	 *            文件名称
	 * @param imageView
	 *            要显示的控件
	 * @param widthPix 显示的图片控件宽度
	 * @param heightPix 显示的图片控件的高度
	 */
	public void displayImage(String url, View imageView,int widthPix,int heightPix) {
		// Any exception from the sized display is logged and swallowed, so callers get no failure
		// signal and no default image is set.
		try {
			finalBitmap.display(imageView, url,widthPix,heightPix);
		} catch (Exception e) {
			LogUtils.e(e.toString()+"");
		}
	}
	
	/**
	 * 显示默认图片
	 * @param view
	 */
	public void displayDefaultImage(View view) {
		// Bitmap mode needs both isBitmap and an ImageView; any other View, or bitmap mode off,
		// falls back to the background path.
		if (defaultImage != null) {
			if (isBitmap && view instanceof ImageView) {
				((ImageView) view).setImageBitmap(defaultBitmap);
			} else {
				view.setBackgroundResource(defaultImage);
			}
		} else {
			if (isBitmap && view instanceof ImageView) {
				((ImageView) view).setImageBitmap(null);
			} else {
				view.setBackgroundDrawable(null);
			}
		}
	}
	
	/**
	 * 显示bitmap
	 * @param url_OR_filepath
	 *            文件名称或者网络地址
	 */
	public void displayBitmap(final String url_OR_filepath) {
		// The ImageView is never attached to a layout; it exists only as the target that
		// doDownloadPic requires.
		ImageView iv = new ImageView(context);
		// 设置view的id
		String time = System.currentTimeMillis() + "";
		// Builds the id from the last nine digits of the current millisecond time; nine digits top
		// out at 999999999, which fits in an int.
		iv.setId(DataUtil.getInteger(time.substring(time.length() - 9,
				time.length())));
		
		finalBitmap.doDownloadPic(iv, url_OR_filepath,
				new FinalBitmap.DownPicListener() {
					@Override
					public void complete(Bitmap bitmap) {
						// Without a listener the downloaded bitmap is dropped, so
						// setFDImageLoaderListener must come first for this overload to be useful.
						if(fdImageLoaderListener!=null){
							fdImageLoaderListener.bitmap(bitmap,url_OR_filepath);
						}
					}
			});

	}
	
	/**
	 * 显示bitmap
	 * @param url_OR_filepath
	 *            文件名称或者网络地址
	 * @param iv
	 *            所要显示的控件
	 */
	public void displayBitmap(final String url_OR_filepath,final ImageView iv) {
		finalBitmap.doDownloadPic(iv, url_OR_filepath, new FinalBitmap.DownPicListener() {
			@Override
			public void complete(Bitmap bitmap) {
				if(fdImageLoaderListener!=null){
					fdImageLoaderListener.bitmap(bitmap,url_OR_filepath,iv);
				}
			}
	    });
	}
	
	// 这里传入url,也可以传入文件名称
	public String getPath(String url) {
		// The file name is the decimal hashCode of the string, so "a" maps to "97". Negative
		// hashes give names with a leading minus, and two strings with equal hashes share one
		// path.
		String fileName = String.valueOf(url.hashCode());
		File file = new File(FDFileUtil.getFileCacheDir(context,imageSubDirInSDCard),fileName);
		return file.getAbsolutePath();
	}
	
	/**
	  * 方法描述：通过路径从缓存中获取图片
	  * @param path
	  * @return 
	  */
	public Bitmap getBitmap(String path) {
		return finalBitmap.getBitmapFromCache(path);
	}
	
	/**
	  * 方法描述：设置默认的图片资源
	  * @param res
	  */
	public void setDefaultImage(int res) {
		// Sets the loading placeholder on the shared FinalBitmap, which all loaders use, while the
		// id and decoded bitmap kept here serve only this instance's displayDefaultImage.
		finalBitmap.configLoadingImage(res);
		defaultImage = res;
		defaultBitmap = BitmapFactory.decodeResource(context.getResources(), res);
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1. Any error ends the copy and is rethrown
	 * unchecked. Neither stream is closed.
	 */
	public static void CopyStream(InputStream is, OutputStream os) {
		try {
			final int buffer_size = 1024;
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
}
