// Stands in for BigImageViewPager's tool.image.ImageUtil: an image file's type and proportions,
// read from its header.
package library.tool.image;

import android.content.Context;
import android.graphics.BitmapFactory;

import library.tool.ui.PhoneUtil;

public final class ImageUtil {
    private ImageUtil() {
    }

    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return o;
    }

    /** The image's type as a file extension ("jpeg", "png", "gif", "webp"…), "jpeg" when unknown. */
    public static String getImageTypeWithMime(String path) {
        String mime = bounds(path).outMimeType;
        return mime != null && mime.startsWith("image/") ? mime.substring(6) : "jpeg";
    }

    /** True for a readable image taller, in proportion, than the screen. */
    public static boolean isLongImage(Context context, String path) {
        BitmapFactory.Options o = bounds(path);
        if (o.outWidth <= 0 || o.outHeight <= o.outWidth) return false;
        return (float) o.outHeight / o.outWidth > PhoneUtil.getPhoneRatio(context);
    }
}
