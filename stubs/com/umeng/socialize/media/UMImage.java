package com.umeng.socialize.media;

// Stands in for Umeng share's image, from a file, a URL, a drawable or a bitmap, with how it is
// compressed for sharing.

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    public enum CompressStyle {
        SCALE, QUALITY
    }

    public UMImage(Context context, File file) {
    }

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int drawableId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
