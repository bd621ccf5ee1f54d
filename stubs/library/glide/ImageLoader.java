// Stands in for BigImageViewPager's glide.ImageLoader: finds the file that Glide's disk cache
// holds for a url, without loading anything.
package library.glide;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ImageLoader {
    private ImageLoader() {
    }

    /**
     * The cached source file of a url loaded as a plain string, or null when it isn't cached.
     * Glide names that file by the SHA-256 of the url in its default cache folder.
     */
    public static File getGlideCacheFile(Context context, String url) {
        if (url == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder();
            for (byte b : digest) key.append(String.format("%02x", b));
            File file = new File(new File(context.getCacheDir(), "image_manager_disk_cache"), key + ".0");
            return file.isFile() ? file : null;
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
