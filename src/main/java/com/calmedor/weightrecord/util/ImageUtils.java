/*
 * Static helpers for bitmaps and files, with no shared state between calls. addPhotoFrame is the
 * only method that calls the others: it asks loadFramePart for eight border pieces, which
 * decodeAndClose reads from assets, then tiles them around a photo. The pixel filters (vignette,
 * sepia, spotlight, hue/saturation/luminance, rounded corners) each leave their input untouched
 * and return a new bitmap, either by drawing through a Paint or by editing an int pixel array. The
 * file helpers copy, delete, read and save, and mostly report failure by returning false or null
 * instead of throwing.
 */
package com.calmedor.weightrecord.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    /**
     * Frames a photo with eight border pieces: 0 upper-left, 1 left, 2 lower-left, 3 bottom, 4
     * lower-right, 5 right, 6 upper-right, 7 top. All eight assets must decode, because a null
     * piece throws at the first getWidth or getHeight call. A photo larger than the minimum frame
     * keeps its own size and gets the frame drawn over its edges. Otherwise the result takes
     * exactly the minimum size and the photo is stretched inside it.
     */
    public static Bitmap addPhotoFrame(Context context, Bitmap bitmap, String fname) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Paint xPaint = new Paint();
        Bitmap result = null;

        Bitmap frame0 = loadFramePart(context, fname, 0);
        Bitmap frame2 = loadFramePart(context, fname, 2);
        Bitmap frame4 = loadFramePart(context, fname, 4);
        Bitmap frame6 = loadFramePart(context, fname, 6);
        Bitmap frame7 = loadFramePart(context, fname, 7);
        Bitmap frame3 = loadFramePart(context, fname, 3);
        Bitmap frame1 = loadFramePart(context, fname, 1);
        Bitmap frame5 = loadFramePart(context, fname, 5);

        Canvas canvas;

        // The minimum outer size is two corners plus one edge tile. For example, corners 40 px
        // wide and a top tile 20 px wide give 100; "frame7" and "frame10" instead need five top
        // tiles, so the width becomes 40+40+100=180.
        int minWidth = frame0.getWidth() + frame6.getWidth() + frame7.getWidth();
        int minHeigt = frame0.getHeight() + frame2.getHeight() + frame1.getHeight();

        if ("frame7".equals(fname)) {
            minWidth = frame0.getWidth() + frame6.getWidth() + (5 * frame7.getWidth());
            minHeigt = frame0.getHeight() + frame2.getHeight() + (5 * frame1.getHeight());
        } else if ("frame10".equals(fname)) {
            minWidth = frame0.getWidth() + frame6.getWidth() + (5 * frame7.getWidth());
            minHeigt = frame0.getHeight() + frame2.getHeight() + (10 * frame1.getHeight());
        }
        // Both comparisons are strict, so a photo exactly at the minimum size takes the stretched
        // branch.
        if (width > minWidth
                && height > minHeigt) {
            // The photo is copied at full size first, so the border pieces cover its outer pixels
            // instead of sitting outside them.
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(result);
            canvas.drawBitmap(bitmap, 0, 0, xPaint);
            // The tile count is rounded up so the edge is fully covered. With width 500, both
            // corners 40 and a tile 30 wide, 420/30 gives 14 tiles; with width 505 it gives 14.17,
            // rounded up to 15, and the last tile runs under the right corner.
            int rows = (int) Math.ceil((width - frame0.getWidth() - frame6.getWidth()) * 1.0f / frame7.getWidth());
            for (int i = 0; i < rows; i++) {
                canvas.drawBitmap(frame7, frame0.getWidth() + i * frame7.getWidth(), 0, xPaint);
            }
            // The bottom edge spans between the lower-left and lower-right corners and sits flush
            // with the bottom of the image.
            rows = (int) Math.ceil((width - frame2.getWidth() - frame4.getWidth()) * 1.0f / frame3.getWidth());
            for (int i = 0; i < rows; i++) {
                canvas.drawBitmap(frame3, frame2.getWidth() + i * frame3.getWidth(), height - frame3.getHeight(), xPaint);
            }

            // The left edge starts below the upper-left corner, and its tiles are stacked by the
            // height of piece 1.
            rows = (int) Math.ceil((height - frame0.getHeight() - frame2.getHeight()) * 1.0f / frame1.getHeight());
            for (int i = 0; i < rows; i++) {
                canvas.drawBitmap(frame1, 0, frame0.getHeight() + i * frame1.getHeight(), xPaint);
            }
            // The right edge is anchored to the right border and starts below the upper-right
            // corner.
            rows = (int) Math.ceil((height - frame6.getHeight() - frame4.getHeight()) * 1.0f / frame5.getHeight());
            for (int i = 0; i < rows; i++) {
                canvas.drawBitmap(frame5, width - frame5.getWidth(), frame6.getHeight() + i * frame5.getHeight(), xPaint);
            }
            // Corners are drawn after all edges so they hide any tile that overran the space
            // between them. Changing this order would leave tile seams over the corners.
            canvas.drawBitmap(frame0, 0, 0, xPaint);
            canvas.drawBitmap(frame2, 0, height - frame2.getHeight(), xPaint);
            canvas.drawBitmap(frame4, width - frame4.getWidth(), height - frame4.getHeight(), xPaint);
            canvas.drawBitmap(frame6, width - frame6.getWidth(), 0, xPaint);

        } else {
            // The canvas in this branch takes exactly this size, so each edge fits a whole number
            // of tiles: five or ten for the named frames, one otherwise.
            if ("frame7".equals(fname)) {
                minWidth = frame0.getWidth() + (5 * frame7.getWidth()) + frame6.getWidth();
                minHeigt = frame0.getHeight() + (5 * frame1.getHeight()) + frame2.getHeight();
            } else if ("frame10".equals(fname)) {
                minWidth = frame0.getWidth() + (5 * frame7.getWidth()) + frame6.getWidth();
                minHeigt = frame0.getHeight() + (10 * frame1.getHeight()) + frame2.getHeight();
            } else {
                minWidth = frame0.getWidth() + frame7.getWidth() + frame6.getWidth();
                minHeigt = frame0.getHeight() + frame1.getHeight() + frame2.getHeight();
            }
            result = Bitmap.createBitmap(minWidth, minHeigt, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(result);
            // The photo is stretched, ignoring its aspect ratio, to fill the inner area between
            // the edges plus 5 px each way, placed just inside the left and top edges. The extra 5
            // px runs under the right and bottom edges drawn afterwards, so no gap shows. For
            // example, minWidth 100 with left and right pieces 10 wide gives a width of 85.
            canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, minWidth - frame1.getWidth() - frame5.getWidth() + 5,
                    minHeigt - frame7.getHeight() - frame3.getHeight() + 5, true), frame1.getWidth(), frame7.getHeight(), xPaint);

            // For "frame7", five tiles go on each edge, matching the 5 multipliers used for the
            // size above.
            if ("frame7".equals(fname)) {
                for (int i = 0; i < 5; i++) {
                    canvas.drawBitmap(frame7, frame0.getWidth() + i * frame7.getWidth(), 0, xPaint);
                }
                for (int i = 0; i < 5; i++) {
                    canvas.drawBitmap(frame1, 0, frame0.getHeight() + i * frame1.getHeight(), xPaint);
                }
                for (int i = 0; i < 5; i++) {
                    canvas.drawBitmap(frame5, minWidth - frame5.getWidth(), frame6.getHeight() + i * frame5.getHeight(), xPaint);
                }
                for (int i = 0; i < 5; i++) {
                    canvas.drawBitmap(frame3, frame2.getWidth() + i * frame3.getWidth(), minHeigt - frame3.getHeight(), xPaint);
                }
                canvas.drawBitmap(frame0, 0, 0, xPaint);
                // The upper-right corner is placed right after the five top tiles, which equals
                // minWidth minus its own width. The lower corners are likewise placed after five
                // side tiles.
                canvas.drawBitmap(frame6, frame0.getWidth() + 5 * frame7.getWidth(), 0, xPaint);
                canvas.drawBitmap(frame2, 0, frame0.getHeight() + frame1.getHeight() * 5, xPaint);
                canvas.drawBitmap(frame4, minWidth - frame4.getWidth(), frame6.getHeight() + frame5.getHeight() * 5, xPaint);
            } else if ("frame10".equals(fname)) {
                for (int i = 0; i < 5; i++) {
                    canvas.drawBitmap(frame7, frame0.getWidth() + i * frame7.getWidth(), 0, xPaint);
                }
                for (int i = 0; i < 10; i++) {
                    canvas.drawBitmap(frame1, 0, frame0.getHeight() + i * frame1.getHeight(), xPaint);
                }
                for (int i = 0; i < 10; i++) {
                    canvas.drawBitmap(frame5, minWidth - frame5.getWidth(), frame6.getHeight() + i * frame5.getHeight(), xPaint);
                }
                for (int i = 0; i < 5; i++) {
                    canvas.drawBitmap(frame3, frame2.getWidth() + i * frame3.getWidth(), minHeigt - frame3.getHeight(), xPaint);
                }
                canvas.drawBitmap(frame0, 0, 0, xPaint);
                canvas.drawBitmap(frame6, frame0.getWidth() + 5 * frame7.getWidth(), 0, xPaint);
                canvas.drawBitmap(frame2, 0, frame0.getHeight() + frame1.getHeight() * 10, xPaint);
                canvas.drawBitmap(frame4, minWidth - frame4.getWidth(), frame6.getHeight() + frame5.getHeight() * 10, xPaint);
            } else {
                // The default frame has room for exactly one tile per edge, so each piece is drawn
                // once at a fixed offset.
                canvas.drawBitmap(frame0, 0, 0, xPaint);
                canvas.drawBitmap(frame7, frame0.getWidth(), 0, xPaint);
                canvas.drawBitmap(frame6, frame0.getWidth() + frame7.getWidth(), 0, xPaint);
                canvas.drawBitmap(frame1, 0, frame0.getHeight(), xPaint);
                canvas.drawBitmap(frame2, 0, frame0.getHeight() + frame1.getHeight(), xPaint);
                canvas.drawBitmap(frame5, minWidth - frame5.getWidth(), frame6.getHeight(), xPaint);
                canvas.drawBitmap(frame4, minWidth - frame4.getWidth(), frame6.getHeight() + frame5.getHeight(), xPaint);
                canvas.drawBitmap(frame3, frame2.getWidth(), minHeigt - frame3.getHeight(), xPaint);
            }
        }

        // The eight pieces were decoded only for this call and are not returned, so they are
        // recycled here. The caller's input bitmap is left alone.
        frame0.recycle();
        frame2.recycle();
        frame4.recycle();
        frame6.recycle();
        frame7.recycle();
        frame3.recycle();
        frame1.recycle();
        frame5.recycle();

        canvas.save();
        canvas.restore();
        return result;
    }

    /**
     * Copies one file byte for byte, overwriting any existing target. It returns false when the
     * source is missing or any exception occurs, and true only after the whole stream was written.
     */
    public static boolean copyFile(String oldPath$Name, String newPath$Name) {
        try {
            File oldFile = new File(oldPath$Name);
            if (!oldFile.exists()) {
                return false;
            }

            try (FileInputStream fileInputStream = new FileInputStream(oldPath$Name);
                 FileOutputStream fileOutputStream = new FileOutputStream(newPath$Name)) {
                byte[] buffer = new byte[1024];
                int byteRead = 0;
                // read returns -1 at end of stream; each chunk writes only the byteRead bytes
                // actually filled.
                while ((byteRead = fileInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, byteRead);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                fileInputStream.close();
                return true;
            }

        } catch (Exception e) {
        }
        return false;
    }


    /**
     * Copies a directory tree recursively and creates target folders as needed. A source that is
     * not a readable directory makes list() return null, so the length access throws and the
     * method returns false. The first failing subdirectory also stops the copy, leaving what was
     * already copied in place.
     */
    public static boolean copyDirectory(String sourceDir, String targetDir) {
        try {
            (new File(targetDir)).mkdirs();
            String[] file = (new File(sourceDir)).list();

            for (int i = 0; i < file.length; i++) {

                File sourceFile;
                // Checking for a trailing separator keeps the source path from getting a doubled
                // separator.
                if (sourceDir.endsWith(File.separator)) {
                    sourceFile = new File(sourceDir + file[i]);
                } else {
                    sourceFile = new File(sourceDir + File.separator + file[i]);
                }
                // Regular files are copied with a 5 KB buffer and overwrite a file of the same
                // name in the target.
                if (sourceFile.isFile()) {
                    //复制文件
                    try (FileInputStream input = new FileInputStream(sourceFile);
                         FileOutputStream output = new FileOutputStream(targetDir + "/" + (sourceFile.getName()).toString())) {
                        byte[] buffer = new byte[1024 * 5];
                        int len;
                        while ((len = (input.read(buffer))) != -1) {
                            output.write(buffer, 0, len);
                        }
                        output.flush();
                        output.close();
                        input.close();
                    }
                }
                // Subdirectories recurse with matching target paths, and a false result from any
                // level travels back up as false.
                if (sourceFile.isDirectory()) {
                    //复制目录
                    if (!copyDirectory(sourceDir + "/" + file[i], targetDir + "/" + file[i])) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * 加载边框贴图。从assets/frames/{fname}/目录加载。共8张
     *
     * @param position 以方位描述图片类型
     */
    private static Bitmap loadFramePart(Context context, String fname, int position) {
        try {
            switch (position){
                case 0:
                    return decodeAndClose(context.getAssets().open("frames/" + fname + "/leftup.png"));
                case 1:
                    return decodeAndClose(context.getAssets().open("frames/" + fname + "/left.png"));
                case 2:
                    return decodeAndClose(context.getAssets().open("frames/" + fname + "/leftdown.png"));
                case 3:
                    return decodeAndClose(context.getAssets().open("frames/" + fname + "/down.png"));
                case 4:
                    return decodeAndClose(context.getAssets().open("frames/" + fname + "/rightdown.png"));
                case 5:
                    return decodeAndClose(context.getAssets().open("frames/" + fname + "/right.png"));
                case 6:
                    return decodeAndClose(context.getAssets().open("frames/" + fname + "/rightup.png"));
                case 7:
                    return decodeAndClose(context.getAssets().open("frames/" + fname + "/up.png"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The finally block closes the asset stream whether decoding returns normally or throws.
     */
    private static Bitmap decodeAndClose(InputStream in) throws IOException {
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /**
     * Deletes children before their directory, because File.delete does not remove a non-empty
     * directory. A path that does not exist is ignored.
     */
    public static void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
            // This call removes the now-empty directory. For a plain file it repeats the delete
            // above, which simply returns false once the file is gone.
            file.delete();
        }
    }

    /**
     * Reads a whole file into memory through a 1 MB buffer. A missing file or a read error gives
     * null instead of an exception.
     */
    public static byte[] readFileToBytes(File file) {
        try {
            try (InputStream inputStream = new FileInputStream(file)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream(1024 * 1024);

                byte[] buffer = new byte[1024 * 1024];
                int byteRead = 0;
                while ((byteRead = inputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, byteRead);
                }
                inputStream.close();
                out.close();
                return out.toByteArray();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Clips a bitmap to a rounded rectangle whose corner radius, in pixels, is corners. The
     * rectangle is drawn first as a mask, and the bitmap is then composited onto it.
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, int corners) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        // With SRC_IN only the mask's alpha matters, so this color never shows; its full 0xff
        // alpha keeps the bitmap fully visible inside the rectangle.
        final int color = 0xff424242;

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        float roundPx = corners;

        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(output);

        // The canvas starts fully transparent, so pixels outside the rounded corners stay
        // transparent after SRC_IN.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps the source pixels only where the destination (the rounded rectangle) is
        // opaque.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * @param imgPath    path of the image file.
     * @param maxWidth   width of the thumbnail.
     * @param maxHeight: height of the thumbnail.
     * @return: the thumb pic's bitmap
     */
    public static Bitmap decodeThumbnail(String imgPath, int maxWidth, int maxHeight) {

        int scale = 1;
        //使用inJustDecodeBounds来获取Bitmap的大小（很显然，不占内存）
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        options.inJustDecodeBounds = false;


        // The smaller integer ratio is used so neither side drops below the target before
        // cropping. For example, 4000x3000 into 400x200 gives min(15, 10) = 10.
        scale = Math.min(options.outHeight / maxHeight,
                options.outWidth / maxWidth);
        // An image smaller than the target gives a ratio of 0, which is raised to 1 so it decodes
        // at full size.
        if (scale <= 0) {
            scale = 1;
        }
        options.inSampleSize = scale;

        // OPTIONS_RECYCLE_INPUT frees the intermediate subsampled bitmap once the crop is made.
        bitmap = ThumbnailUtils.extractThumbnail(
                BitmapFactory.decodeFile(imgPath, options), maxWidth,
                maxHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT
        );

        return bitmap;
    }

    /**
     * @param hue        色相
     * @param saturation 饱合度
     * @param lum        亮度
     */
    public static Bitmap adjustSaturationHueLum(Bitmap bitmap, int saturation, int hue, int lum) {

        Bitmap retBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(retBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        ColorMatrix hueMatrix = new ColorMatrix();
        ColorMatrix saturationMatrix = new ColorMatrix();
        ColorMatrix lumMatrix = new ColorMatrix();
        ColorMatrix imageMatrix = new ColorMatrix();

        // 127 is the neutral value for each input. lum maps to the RGB scale (127 -> 1.0),
        // saturation maps to the saturation (0 -> gray), and hue maps to a rotation of -180..180
        // degrees (127 -> 0).
        float p1 = lum * 1.0f / 127, p2 = saturation * 1.0f / 127, p3 = (hue - 127) * 1.0f / 127 * 180;

        lumMatrix.reset();
        lumMatrix.setScale(p1, p1, p1, 1);

        saturationMatrix.reset();
        saturationMatrix.setSaturation(p2);

        hueMatrix.reset();
        // Axes 0, 1 and 2 are red, green and blue; each call is given the same angle p3.
        hueMatrix.setRotate(0, p3);
        hueMatrix.setRotate(1, p3);
        hueMatrix.setRotate(2, p3);

        imageMatrix.reset();
        // postConcat appends each matrix after the ones already present, so luminance scaling
        // applies first, then saturation, then hue.
        imageMatrix.postConcat(lumMatrix);
        imageMatrix.postConcat(saturationMatrix);
        imageMatrix.postConcat(hueMatrix);

        paint.setColorFilter(new ColorMatrixColorFilter(imageMatrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return retBitmap;
    }

    /**
     * Applies per-channel tone curves and darkens the image toward its edges.
     *
     * @param source Source image to use as vignette base
     * @return New bitmap with vignette effect
     */
    public static Bitmap applyVignette(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int gray;
        // Q15 ratio of the short side to the long side, used to squeeze the long axis so the
        // falloff is circular. For w=800 and h=400, this gives 32768*400/800 = 16384, which is
        // 0.5.
        int scale = (w > h ? 32768 * h / w : 32768 * w / h);

        final int cx = w >> 1;
        final int cy = h >> 1;
        // min is the squared distance from the center to a corner, and max is 20% of it; pixels
        // within max are not darkened. For 800x400 this gives cx=400, cy=200, min=200000,
        // max=40000 and diff=160000.
        final int min = cx * cx + cy * cy;
        final int max = (int) (min * .2f);
        final int diff = min - max;
        int dx, dy, distSq, T, T2, ind;

        int r, g, b;

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                ind = x + y * w;
                gray = pixels[ind];
                // color components, no lighting
                r = Color.red(gray);
                g = Color.green(gray);
                b = Color.blue(gray);
                // offset added to the halved blue channel
                T = 37;
                // tone curves per channel
                T2 = (r < 128 ? r : 256 - r);
                r = (r < 128 ? T2 * T2 * T2 / 64 / 256 : 255 - T2 * T2 * T2 / 64 / 256);
                T2 = (g < 128 ? g : 256 - g);
                g = (g < 128 ? T2 * T2 / 128 : 255 - T2 * T2 / 128);
                b = b / 2 + T;

                // darken pixels outside the inner radius
                dx = cx - x;
                dy = cy - y;
                if (w > h) {
                    // Only the long axis is scaled. In the 800x400 example, the corner offset
                    // dx=400 becomes 200, so the corner's squared distance is 80000.
                    dx = (dx * scale) >> 15;
                } else {
                    dy = (dy * scale) >> 15;
                }
                distSq = dx * dx + dy * dy;
                if (distSq > max) {
                    // T2 is the remaining distance on a 0..256 scale. Squaring it and shifting
                    // right by 16 multiplies by a 0..1 factor. For the 800x400 corner,
                    // (120000<<8)/160000 = 192, 192² = 36864, and the channels keep about 56% of
                    // their value.
                    T2 = ((min - distSq) << 8) / diff;
                    T2 *= T2;

                    r = (r * T2) >> 16;
                    g = (g * T2) >> 16;
                    b = (b * T2) >> 16;
                    r = r > 255 ? 255 : (r < 0 ? 0 : r);
                    g = g > 255 ? 255 : (g < 0 ? 0 : g);
                    b = b > 255 ? 255 : (b < 0 ? 0 : b);
                }
                pixels[ind] = Color.rgb(r, g, b);
            }
        }
        // save final image
        Bitmap vignette = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        vignette.setPixels(pixels, 0, w, 0, 0, w, h);
        return vignette;
    }

    /**
     * <br>功能简述:怀旧
     */
    public static Bitmap toSepia(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        Bitmap bmpReturn = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        int r, g, b, pixel;

        // get pixel array from source
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;

                pixel = pixels[index];
                r = Color.red(pixel);
                g = Color.green(pixel);
                b = Color.blue(pixel);

                double dr = r;
                double dg = g;
                double db = b;

                int dndr = (int) (0.393 * dr + 0.769 * dg + 0.189 * db);
                int dndg = (int) (0.349 * dr + 0.686 * dg + 0.168 * db);
                int dndb = (int) (0.272 * dr + 0.534 * dg + 0.131 * db);
                if (dndr > 255) dndr = 255;
                if (dndg > 255) dndg = 255;
                if (dndb > 255) dndb = 255;
                pixels[index] = Color.argb(255, dndr, dndg, dndb);
            }
        }
        bmpReturn.setPixels(pixels, 0, width, 0, 0, width, height);
        return bmpReturn;
    }

    /**
     * Frees the bitmap shown by an ImageView that holds a BitmapDrawable, then clears the image.
     * After this, any other holder of that same Bitmap can no longer draw it. Other view types and
     * null are ignored.
     */
    public static void recycleImageView(View view) {
        if (view == null) {
            return;
        }

        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            Drawable bd = iv.getDrawable();
            if (bd instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) bd).getBitmap();
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
            iv.setImageBitmap(null);
            if (bd != null) {
                // Clearing the callback detaches the old drawable from the view.
                bd.setCallback(null);
            }
        }
    }



    /**
     * Writes the bitmap as PNG to path, creating its folder; the path on success, null on a
     * failure or a null bitmap.
     */
    public static String saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return null;
        }
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos) ? path : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes a JPEG at quality 100 and returns the file name, or null on failure.
     */
    public static String saveBitmapAsJpeg(Bitmap bitMap, String sFilename) {
        File file = new File(sFilename);

        // The existing file is deleted first. If that deletion fails, the else branch returns the
        // name without writing anything.
        if (file.exists()) {
            file.delete();
        }

        if (!file.exists()) {
            FileOutputStream fos = null;
            try {
                if (file.getParentFile() != null && !file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                file.createNewFile();
                fos = new FileOutputStream(sFilename);
                // The return below still runs the finally block, whose close can replace the
                // result with null.
                if (!bitMap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    return null;
                }

                return sFilename;
            } catch (IOException ioex) {
                ioex.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        // a failed close means the file was not saved
                        return null;
                    }
                }
            }
        } else {
            return sFilename;
        }

        // Reached only after an IOException was caught above.
        return null;
    }

    //聚光灯效果
    public static Bitmap applySpotlight(Bitmap bmp, int focus_x, int focus_y) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        Bitmap bmpReturn = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        int dis = Math.min(focus_x, focus_y);
        int r, g, b;

        // get pixel array from source
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);

        // The loops skip the outermost rows and columns. Those pixels keep their source colors,
        // because the array was filled from the source.
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int index = y * width + x;
                int pixel = pixels[index];
                r = Color.red(pixel);
                g = Color.green(pixel);
                b = Color.blue(pixel);
                int temp = (int) (Math.pow(focus_y - y, 2) + Math.pow(focus_x - x, 2));
                // A focus on the top or left edge gives a radius of 0, and since no squared
                // distance is below 0, nothing is brightened.
                if (temp < dis * dis) {
                    double tempdis = Math.sqrt(temp);
                    double proportion = 1 - tempdis / dis;
                    int gray = (int) (150 * proportion);
                    r += gray;
                    g += gray;
                    b += gray;
                }
                pixels[index] = Color.argb(255,
                        Math.min(255, Math.max(0, r)),
                        Math.min(255, Math.max(0, g)),
                        Math.min(255, Math.max(0, b)));
            }
        }
        bmpReturn.setPixels(pixels, 0, width, 0, 0, width, height);
        return bmpReturn;
    }
    /**
     * Scales each axis separately, so the aspect ratio can change. The final true enables bitmap
     * filtering. Any exception is printed and gives null.
     */
    public static Bitmap scaleBitmap(Bitmap bgimage, double newWidth, double newHeight) {
        Bitmap resizeBmp = null;
        try {
            float width = bgimage.getWidth();
            float height = bgimage.getHeight();
            Matrix matrix = new Matrix();
            // Each axis is scaled to the requested size: 1000x800 to 500x200 scales by 0.5 and 0.25.
            matrix.postScale((float) newWidth / width, (float) newHeight / height);
            resizeBmp = Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resizeBmp;
    }
}
