// Stands in for EasyPhotos 3.1's ImageEngine: how the app loads images for the album. The system
// picker used here draws its own thumbnails, so the picker keeps the engine without calling it.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);

    void loadGifAsBitmap(Context context, Uri uri, ImageView imageView);

    void loadGif(Context context, Uri uri, ImageView imageView);

    Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception;
}
