/*
 * Two callbacks for a finished load: the bitmap with its URL, optionally with the ImageView.
 */
package com.ly.garsadex.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片加载完成的回调，加载失败时bitmap为null
 */
public interface FDImageLoaderListener {

	void bitmap(Bitmap bitmap, String url);

	void bitmap(Bitmap bitmap, String url, ImageView imageView);
}
