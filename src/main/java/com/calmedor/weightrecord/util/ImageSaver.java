/*
 * Saves images into a public folder. saveWatermarkedImage loads a picture as a Bitmap, stamps text
 * on it through WaterMarkTransformation, writes it as a JPEG under a cache folder and copies that
 * file out. saveImage has Glide fetch the URL as a file and copies it out. In both, the work
 * happens in Glide's completion callbacks, so the methods return before anything is written. After
 * a successful copy the new path goes to SingleMediaScanner so the media index picks it up; its
 * finish callback does nothing.
 */
package com.calmedor.weightrecord.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import library.ImagePreview;
import library.tool.file.FileUtil;
import com.calmedor.weightrecord.common.ApiConfig;
import com.calmedor.weightrecord.common.transform.WaterMarkTransformation;

/**
 * Copies images into a folder on external storage named by ImagePreview.getInstance().getFolderName(), and reports the
 * outcome through library.tool.ui.ToastUtil.
 */
public class ImageSaver {

    /**
     * Cache subfolder that holds the intermediate watermarked JPEG before it is copied to the
     * public folder.
     */
    private static String watermarkDir = ApiConfig.CACHE_DIR + "watermark";

    public static void saveWatermarkedImage(final Context context, final String selectedImage, String watermarkText) {
        // Glide ties the request to this context's lifecycle, so the callback below runs only if
        // the load completes while the context is alive.
        Glide.with(context)
                .asBitmap()
                .load(selectedImage)
                .apply(RequestOptions.bitmapTransform(new WaterMarkTransformation(context, watermarkText)))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The returned path of the saved JPEG is the source of the copy below.
                        String provider = ImageUtils.saveBitmapAsJpeg(resource, watermarkDir);
                        File oldFile = new File(provider);
                        String directoryPath;
                        String requestDir = ImagePreview.getInstance().getFolderName();
                        // The directory path keeps a trailing slash because the file name is
                        // appended directly.
                        directoryPath = Environment.getExternalStorageDirectory() + "/" + requestDir + "/";
                        // Named by the current time in milliseconds, with the extension taken from
                        // the image type ImageUtil reports for the cached file.
                        String fileName = System.currentTimeMillis() + "";
                        fileName = fileName + "." + library.tool.image.ImageUtil.getImageTypeWithMime(oldFile.getAbsolutePath());
                        // Prepares the destination path before the copy writes into it.
                        FileUtil.createFileByDeleteOldFile(directoryPath + fileName);
                        boolean isSuccess;
                        // The result of the copy alone decides which toast appears.
                        isSuccess = FileUtil.copyFile(oldFile, directoryPath, fileName);
                        if (isSuccess) {
                            // "保存成功" reports a saved image; the other branch shows "保存失败".
                            library.tool.ui.ToastUtil.getInstance().showShort(context, "保存成功");
                            new library.tool.file.SingleMediaScanner(context, directoryPath.concat(fileName), new library.tool.file.SingleMediaScanner.ScanListener() {
                                @Override
                                public void onScanFinish() {
                                }
                            });
                        } else {
                            library.tool.ui.ToastUtil.getInstance().showShort(context, "保存失败");
                        }
                    }
                });

    }

    public static void saveImage(final Context context, final String url) {
        // FileTarget receives the file Glide has fetched or cached for this URL, so no bitmap is
        // decoded here.
        Glide.with(context).asFile().load(url).into(new library.glide.FileTarget() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // A failed load ends here with the failure toast, and no file is created.
                library.tool.ui.ToastUtil.getInstance().showShort(context, "保存失败");
            }

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                super.onResourceReady(resource, transition);
                String directoryPath;
                String requestDir  =  ImagePreview.getInstance().getFolderName();
                // Same folder rule as in saveWatermarkedImage.
                directoryPath = Environment.getExternalStorageDirectory() + "/" + requestDir + "/";
                String fileName;
                try {
                    // The name comes from the last path segment with its extension dropped. For
                    // ".../a/photo.jpg" the name is "photo", which then goes through
                    // library.tool.text.MD5Util.md5Encode. Any exception falls back to a timestamp name.
                    fileName = url.substring(url.lastIndexOf("/") + 1);
                    String imageName= fileName;
                    if (fileName.contains(".")) {
                        imageName = fileName.substring(0, fileName.lastIndexOf("."));
                    }
                    // Hashing makes the same URL produce the same file name on every save;
                    // different URLs whose last segment has the same stem also produce the same
                    // name.
                    imageName = library.tool.text.MD5Util.md5Encode(imageName);
                    fileName = imageName;
                } catch (Exception e) {
                    e.printStackTrace();
                    fileName = System.currentTimeMillis() + "";
                }
                // The extension comes from ImageUtil's type for the downloaded file, not from the
                // URL, whose extension was dropped above.
                fileName = fileName + "." + library.tool.image.ImageUtil.getImageTypeWithMime(resource.getAbsolutePath());
                FileUtil.createFileByDeleteOldFile(directoryPath + fileName);

                boolean isSuccess;
                isSuccess  =  FileUtil.copyFile(resource, directoryPath, fileName);

                if (isSuccess) {
                    library.tool.ui.ToastUtil.getInstance().showShort(context, "保存成功");
                    new library.tool.file.SingleMediaScanner(context, directoryPath.concat(fileName), new library.tool.file.SingleMediaScanner.ScanListener() {
                        @Override
                        public void onScanFinish() {
                        }
                    });
                } else {
                    library.tool.ui.ToastUtil.getInstance().showShort(context, "保存失败");
                }
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                super.onLoadStarted(placeholder);
            }
        });
    }

}
