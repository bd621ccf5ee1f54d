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
import library.b.c.a_2;
import com.calmedor.weightrecord.common.AppConstants;
import com.calmedor.weightrecord.common.transform.WaterMarkTransformation;

/**
 * Copies images into a folder on external storage named by ImagePreview.l().i(), and reports the
 * outcome through library.b.f.b_2.
 */
public class ImageSaver {

    /**
     * The watermarked bitmap is first written here, then copied out to the final folder.
     */
    private static String watermarkDir = AppConstants.CACHE_DIR + "watermark";

    /**
     * Asynchronous: this returns before anything is written. No failure callback is overridden, so
     * a failed load shows no message.
     */
    public static void saveWatermarkedImage(final Context context, final String selectedImage, String watermarkText) {
        Glide.with(context)
                .asBitmap()
                .load(selectedImage)
                .apply(RequestOptions.bitmapTransform(new WaterMarkTransformation(context, watermarkText)))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // This JPEG is only the source of the copy below; the saved file gets its
                        // own name.
                        String provider = ImageUtils.saveBitmapAsJpeg(resource, watermarkDir);
                        File oldFile = new File(provider);
                        String directoryPath;
                        String requestDir = ImagePreview.l().i();
                        directoryPath = Environment.getExternalStorageDirectory() + "/" + requestDir + "/";
                        // The file is named by the current time in milliseconds, and its extension
                        // comes from the temporary file.
                        String fileName = System.currentTimeMillis() + "";
                        fileName = fileName + "." + library.b.d.b_2.d(oldFile.getAbsolutePath());
                        // Runs on the full target path before the copy.
                        a_2.q(directoryPath + fileName);
                        boolean isSuccess;
                        isSuccess = a_2.i(oldFile, directoryPath, fileName);
                        if (isSuccess) {
                            library.b.f.b_2.c().b(context, "保存成功");
                            // Constructed with the saved file's path; the callback does nothing.
                            new library.b.c.b_2(context, directoryPath.concat(fileName), new library.b.c.b_2.a_2() {
                                @Override
                                public void a() {
                                }
                            });
                        } else {
                            library.b.f.b_2.c().b(context, "保存失败");
                        }
                    }
                });

    }

    /**
     * Downloads url to a file through Glide, then copies that file under a name derived from the
     * url.
     */
    public static void saveImage(final Context context, final String url) {
        Glide.with(context).asFile().load(url).into(new library.a.a_2() {
            @Override
            public void j(@Nullable Drawable errorDrawable) {
                super.j(errorDrawable);
                library.b.f.b_2.c().b(context, "保存失败");
            }

            @Override
            public void b(@NonNull File resource, @Nullable Transition<? super File> transition) {
                super.b(resource, transition);
                String directoryPath;
                String requestDir  =  ImagePreview.l().i();
                directoryPath = Environment.getExternalStorageDirectory() + "/" + requestDir + "/";
                String fileName;
                try {
                    // The name comes from the last path segment with its extension dropped. For
                    // ".../a/photo.jpg" the name is "photo", which then goes through
                    // library.b.e.a_2.c. Any exception falls back to a timestamp name.
                    fileName = url.substring(url.lastIndexOf("/") + 1);
                    String imageName= fileName;
                    if (fileName.contains(".")) {
                        imageName = fileName.substring(0, fileName.lastIndexOf("."));
                    }
                    imageName = library.b.e.a_2.c(imageName);
                    fileName = imageName;
                } catch (Exception e) {
                    e.printStackTrace();
                    fileName = System.currentTimeMillis() + "";
                }
                // The extension is taken from the downloaded file, not from the url.
                fileName = fileName + "." + library.b.d.b_2.d(resource.getAbsolutePath());
                a_2.q(directoryPath + fileName);

                boolean isSuccess;
                isSuccess  =  a_2.i(resource, directoryPath, fileName);

                if (isSuccess) {
                    library.b.f.b_2.c().b(context, "保存成功");
                    new library.b.c.b_2(context, directoryPath.concat(fileName), new library.b.c.b_2.a_2() {
                        @Override
                        public void a() {
                        }
                    });
                } else {
                    library.b.f.b_2.c().b(context, "保存失败");
                }
            }

            @Override
            public void k(@Nullable Drawable placeholder) {
                super.k(placeholder);
                super.k(placeholder);
            }
        });
    }

}
