// Stands in for EasyPhotos 3.1's BitmapUtils: saves a bitmap as a file.
package com.huantansheng.easyphotos.utils.bitmap;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Writes the bitmap as a JPEG to dirPath + name (dirPath ends with a separator); false on failure. */
    public static boolean saveImageByBitmap(Bitmap bitmap, String dirPath, String name) {
        File dir = new File(dirPath);
        if (bitmap == null || (!dir.exists() && !dir.mkdirs())) return false;
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
