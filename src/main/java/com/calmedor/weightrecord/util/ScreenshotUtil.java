/*
 * Captures views into bitmaps and saves them as PNG files under a fixed images directory on
 * external storage. Scroll containers are drawn at their full content height, and other views can
 * be measured to a requested size before drawing. A set of getters name the share-image files, and
 * saveBitmapToPath writes a file and then checks that it exists, recycling the bitmap it was
 * given.
 */
package com.calmedor.weightrecord.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import com.calmedor.weightrecord.component.ViewUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUtil {


    /**
     * Resolved once at class load from the external storage root; within this class, only
     * getImageFile creates the directory.
     */
    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplevendor/images/";

    /**
     * 截取ScrollView的屏幕
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        // Height sums the children's heights because the container's own height covers only the
        // visible viewport.
        int h = 0;
        Bitmap bitmap;
        // 获取scrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // The view is switched to a software layer before drawing and is left that way after the
        // method returns.
        scrollView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 截取NestedScrollView的屏幕
     */
    public static Bitmap captureNestedScrollView(NestedScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        // 获取scrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // The light grey fill comes first, so areas the content leaves transparent appear grey;
        // the draw filter adds anti-aliasing and bitmap filtering.
        canvas.drawColor(Color.parseColor("#f5f5f5"));
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        scrollView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Each share-image getter only builds a path under IMAGE_DIR; none of them creates the
     * directory or the file.
     */
    public static String getBodyPicPath(){
        return IMAGE_DIR + "shareBodyPic.png";
    }

    public static String getHealthPicPath(){
        return IMAGE_DIR + "shareHealthPic.png";
    }

    public static String getSignPicPath(){
        return IMAGE_DIR + "shareSignPic.png";
    }

    public static String getTrainReportPicPath(){
        return IMAGE_DIR + "shareTrainReportPic.png";
    }

    public static String getWalkPicPath(){
        return IMAGE_DIR + "shareWalkPic.png";
    }

    public static String getWeekReportPicPath(){
        return IMAGE_DIR + "shareWeekReportPic.png";
    }

    public static String getWeightChangePicPath(){
        return IMAGE_DIR + "shareWeightChangePic.png";
    }

    public static String getWeightPicPath(){
        return IMAGE_DIR + "shareWeightPic.png";
    }

    public static String getTargetPicPath(){
        return IMAGE_DIR + "shareTargetPic.png";
    }

    /**
     * Returns null when external storage is not mounted or the directory cannot be created;
     * otherwise it returns a File for the name without creating the file.
     */
    public static File getImageFile(String fileName) {
        String mStorePath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mStorePath = ScreenshotUtil.IMAGE_DIR;
        }
        if (mStorePath == null) {
            return null;
        }
        File f = new File(mStorePath);
        if (!f.exists()) {
            if (!f.mkdirs()) {  // 如果创建文件夹失败
                return null;
            }
        }
        f = new File(mStorePath, fileName);
        return f;
    }


    private static void saveBitmap(Bitmap bitmap, String filePath) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write deletes the partial file, so saveBitmapToPath's existence check then
            // reports null.
            new File(filePath).delete();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                    // The bitmap is recycled whenever the stream was opened, on success or
                    // failure, so callers must not draw it afterwards; it survives only if opening
                    // the file itself threw.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Returns the given path when the file was written, or null when the write failed.
     */
    public static String saveBitmapToPath(Bitmap picBitmap,String path){
        saveBitmap(picBitmap, path);
        return new File(path).exists() ? path : null;
    }

    /**
     * 截屏
     */
    private static Bitmap captureActivity(Activity activity) {
        // 获取windows中最顶层的view
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b = view.getDrawingCache();

        // 获取状态栏高度
        Rect frame = new Rect();
        view.setVisibility(View.VISIBLE);
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // 系统状态栏高度
        int statusBarHeight = frame.top;

        // 获取屏幕长和高
        int width = DensityUtils.getScreenWidth(activity);
        // Crops the decor view's drawing cache from the status bar's bottom edge down to the
        // screen height: a 1080 × 2340 screen with a 72-pixel status bar yields 1080 × 2268.
        int height = ViewUtil.getScreenHeight() ;
        // 去掉状态栏
        Bitmap bmp = Bitmap.createBitmap(b, 0, statusBarHeight, width,
                height - statusBarHeight);
        view.destroyDrawingCache();

        return bmp;
    }


    public static android.graphics.Bitmap captureView(android.view.View view) {
        // Unmeasured views yield null because Bitmap.createBitmap rejects a zero width or height;
        // otherwise the view is drawn at its current layout.
        if (view.getMeasuredWidth() == 0 || view.getMeasuredHeight() == 0) {
            return null;
        }
        android.graphics.Bitmap returnedBitmap = android.graphics.Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), android.graphics.Bitmap.Config.ARGB_8888);

        // draw the view on the canvas
        view.draw(new android.graphics.Canvas(returnedBitmap));
        // return the bitmap
        return returnedBitmap;
    }

    public static android.graphics.Bitmap captureViewWithSize(android.view.View view,
                                                              int width, int height) {
        return captureViewWithMode(view, width, height, View.MeasureSpec.EXACTLY);
    }

    public static android.graphics.Bitmap captureViewWithMode(android.view.View view,
                                                              int width, int height, int mode) {
        // The same mode applies to both sizes; with EXACTLY, as captureViewWithSize passes, the
        // view is forced to width × height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, mode);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, mode);
        try {
            // Any exception from measure or layout returns null, as does a view that still
            // measures to zero in captureView.
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        } catch (Exception e) {
            return null;
        }
        return captureView(view);
    }

}
