// Stands in for BigImageViewPager's DownloadPictureUtil: saves a url's image (through Glide's
// cache) into the device's Pictures, in the preview's folder, and says how it went in a toast.
package library.util.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executors;

import library.ImagePreview;
import library.tool.image.ImageUtil;
import library.tool.ui.ToastUtil;

public final class DownloadPictureUtil {
    private DownloadPictureUtil() {
    }

    public static void downloadPicture(Context context, String url) {
        Context app = context.getApplicationContext();
        // Only the end of the save is reported, as a success or failure toast that names no path;
        // unlike the library, this stub shows no toast when the download starts.
        Executors.newSingleThreadExecutor().execute(() -> {
            boolean saved = false;
            try {
                File file = Glide.with(app).downloadOnly().load(url).submit().get();
                String type = ImageUtil.getImageTypeWithMime(file.getAbsolutePath());
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + "." + type);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + type);
                values.put(MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/" + ImagePreview.getInstance().getFolderName());
                ContentResolver resolver = app.getContentResolver();
                Uri target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (target != null) {
                    try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                        saved = true;
                    }
                }
            } catch (Exception e) {
                saved = false;
            }
            ToastUtil.getInstance().showShort(app, saved ? "图片已保存到相册" : "图片保存失败");
        });
    }
}
