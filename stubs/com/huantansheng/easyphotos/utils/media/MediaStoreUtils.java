// Stands in for EasyPhotos 3.1's media-store helpers: the newest photo on the device, and a picked
// image's name, size, type and a file path that the app can read.
package com.huantansheng.easyphotos.utils.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class MediaStoreUtils {
    private MediaStoreUtils() {
    }

    /** The content uri of the image added last to the media store, or null when there is none. */
    public static Uri getLatestPhotoUri(Context context) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor c = context.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (c == null || !c.moveToFirst()) return null;
            return ContentUris.withAppendedId(images, c.getLong(0));
        }
    }

    /**
     * The picked image as a Photo. Its path is the media store's file when that can be read,
     * else a copy in the app's cache; null when the image can't be read at all.
     */
    public static Photo queryPhoto(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        long size = -1;
        String path = null;
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int i = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (i >= 0) name = c.getString(i);
                i = c.getColumnIndex(OpenableColumns.SIZE);
                if (i >= 0 && !c.isNull(i)) size = c.getLong(i);
                i = c.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (i >= 0) path = c.getString(i);
            }
        } catch (RuntimeException ignored) {
            // Not a queryable provider: the copy below still reads it.
        }
        if (name == null) name = uri.getLastPathSegment() == null ? "image" : uri.getLastPathSegment();
        if (path == null || !new File(path).canRead()) {
            File copy = copyToCache(context, uri, name);
            if (copy == null) return null;
            path = copy.getAbsolutePath();
        }
        if (size < 0) size = new File(path).length();
        String type = resolver.getType(uri);
        return new Photo(name, uri, path, size, type == null ? "image/*" : type);
    }

    private static File copyToCache(Context context, Uri uri, String name) {
        File dir = new File(context.getCacheDir(), "easyphotos");
        if (!dir.exists() && !dir.mkdirs()) return null;
        File file = new File(dir, System.currentTimeMillis() + "_" + name.replaceAll("[^\\w.-]", "_"));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return file;
        } catch (IOException | RuntimeException e) {
            file.delete();
            return null;
        }
    }
}
