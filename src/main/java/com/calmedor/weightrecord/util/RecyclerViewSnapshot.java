/*
 * Renders every item of a RecyclerView's adapter, including off-screen ones, into one tall bitmap
 * and saves it as an image file. Item views are built, bound, measured and laid out on the calling
 * thread and held in an LruCache. An io-thread task then scales and draws them onto a canvas
 * filled with the current skin color, writes a JPEG and runs it through Luban, handing the path
 * back on the main thread. A loading dialog on the top activity is shown around the work and
 * hidden on each outcome; the listener receives the saved path or null.
 */
package com.calmedor.weightrecord.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.basemvp.YmBasicActivity;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.fenvatia.library.util.ResultCallback;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RecyclerViewSnapshot {

    private static final float SCALE_RATIO = 1f / 3f;
    private ResultCallback<Bitmap> bitmapHolder;

    public RecyclerViewSnapshot() {
    }


    private int calculateSampleSize(){
        int longSide = Math.max(0, 0);
        float shortRatio = (float) Math.min(0, 0) / longSide;
        if (shortRatio <= 1 &&  shortRatio > 0.5625) {

            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide > 4990 && longSide < 10240) {
                return 4;
            } else {
                return longSide / 1280 == 0 ? 1 : longSide / 1280;
            }
        } else if (shortRatio <= 0.5625 && shortRatio > 0.5) {
            return longSide / 1280 == 0 ? 1 : longSide / 1280;
        } else {
            return (int) Math.ceil(longSide / (1280.0 / shortRatio));
        }
    }

    /**
     * Reads the item's top and bottom margins as {top, bottom}; the cast requires the item's
     * layout params to be MarginLayoutParams, which RecyclerView.LayoutParams extends.
     */
    private int[] getItemMargins(View itemView){
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        int[] result = new int[2];
        result[0] = p.topMargin;
        result[1] = p.bottomMargin;
        return result;
    }

    public void saveRecyclerViewImage(RecyclerView recyclerView, final String path, ResultCallback<String> listener) {

        // A missing listener is rejected outright, while a missing view or adapter is reported as
        // a null result without showing the dialog.
        if (listener == null) {
            throw new IllegalArgumentException("Listener is null");
        }
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            listener.done(null);
            return;
        }

        final int skinColor = SkinManager.getInstance(MainApplication.mContext).getCurrentSkin().getSkinColor();
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        final int itemCount = adapter.getItemCount();
        int height = 0;
        height += recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
        // With LruCache's default per-entry size of 1, cacheSize acts as a maximum entry count;
        // items evicted before drawing come back null and are skipped.
        LruCache viewCache = new LruCache<String, View>(cacheSize);
        // The bitmap width adds horizontal padding to the measured width, while items themselves
        // are measured against getWidth().
        int width = recyclerView.getMeasuredWidth() + recyclerView.getPaddingLeft() + recyclerView.getPaddingRight();
        for (int i = 0; i < itemCount; i++) {
            // A fresh holder per position, bound and measured with exact width and unbounded
            // height, gives each item its full natural height even when it is not on screen.
            RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.onBindViewHolder(viewHolder, i);
            viewHolder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            viewHolder.itemView.layout(0, 0, viewHolder.itemView.getMeasuredWidth(), viewHolder.itemView.getMeasuredHeight());
            viewHolder.itemView.setDrawingCacheEnabled(true);
            viewCache.put(String.valueOf(i), viewHolder.itemView);
            // Total height accumulates padding plus each item's height and vertical margins,
            // matching the advance used when drawing.
            height += viewHolder.itemView.getMeasuredHeight();
            int[] margins = getItemMargins(viewHolder.itemView);
            height += margins[0] + margins[1];
        }

        YmBasicActivity activity = (YmBasicActivity) UiManager.getInstance().getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.showLoadDialog(true);
        }

        if (height != 0 && width != 0) {
            final int finalHeight = height;
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {

                    // Height-to-width ratios above 3 shrink the image to 3/ratio, floored at 0.2.
                    // A 1080 × 6480 list (ratio 6) gets scale 0.5 and a 540 × 3240 bitmap, while a
                    // ratio of 30 would give 0.1 and is raised to 0.2.
                    float scale = finalHeight/Float.valueOf(width);
                    final float SCREEN_RATIO = 3;
                    if (scale > SCREEN_RATIO) {
                        scale = Math.max(0.2f, SCREEN_RATIO / scale);
                    } else {
                        scale = 1;
                    }
                    Thread.sleep(500);
                    // RGB_565 has no alpha, so the canvas is first filled with the skin color,
                    // which then shows through padding, margins and any transparent item pixels.
                    final Bitmap bigBitmap = Bitmap.createBitmap((int)(width * scale), (int)(finalHeight* scale), Bitmap.Config.RGB_565);
                    final Canvas bigCanvas = new Canvas(bigBitmap);
                    bigCanvas.drawColor(skinColor);
                    Paint paint = new Paint();
                    // iHeight is the running top edge in scaled pixels. Each item lands its top
                    // margin below it, sized to its cache bitmap times scale, and the cursor then
                    // advances by the scaled item height plus both margins.
                    int iHeight = (int)(recyclerView.getPaddingTop() * scale);

                    for (int i = 0; i < itemCount; i++) {
                        View itemView = (View) viewCache.get(String.valueOf(i));
                        if (itemView == null) continue;
                        itemView.buildDrawingCache();

                        int[] margins = getItemMargins(itemView);
                        int topMargin = (int) (margins[0]*scale);
                        int bottomMargin = (int) (margins[1]*scale);

                        Bitmap bitmap = itemView.getDrawingCache();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            Rect fromRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            bigCanvas.drawBitmap(bitmap, fromRect, new Rect((int)(recyclerView.getPaddingLeft()*scale), (iHeight + topMargin), (int) (recyclerView.getPaddingLeft()*scale + bitmap.getWidth()*scale), (int) (iHeight + topMargin + bitmap.getHeight()*scale)), paint);
                            iHeight += itemView.getHeight()*scale + topMargin + bottomMargin;
                            // Once drawn, each item's cache is released and its bitmap recycled to
                            // limit memory across large lists.
                            itemView.setDrawingCacheEnabled(false);
                            itemView.destroyDrawingCache();
                            bitmap.recycle();
                        }
                    }

                    String imagePath = ImageUtils.saveBitmapAsJpeg(bigBitmap, path);
                    if (imagePath == null) {
                        // If saving fails the error path hides the dialog and reports null.
                        e.onError(new java.io.IOException("Saving the image failed"));
                        return;
                    }

                    // Luban compresses the saved JPEG, with ignoreBy(2000) skipping files under
                    // that size in kilobytes. When its output lands at another path, it is copied
                    // over imagePath and deleted, so the emitted path stays the one
                    // saveBitmapAsJpeg returned.
                    File outFile = top.zibin.luban.Luban.with(UiManager.getInstance().getTopActivity())
                            .load(imagePath)
                            .ignoreBy(2000)
                            .get().get(0);
                    if (outFile != null &&  !imagePath.equals(outFile.getAbsolutePath())) {
                        ImageUtils.copyFile(outFile.getAbsolutePath(), imagePath);
                        outFile.delete();
                    }

                    // Only onNext or onError is emitted; the stream never signals completion, and
                    // the onComplete handler is empty.
                    e.onNext(imagePath);
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.observers.DisposableObserver<String>() {
                        @Override
                        public void onNext(String value) {

                            // Runs on the main thread because of observeOn, so the dialog and the
                            // listener are touched there.
                            YmBasicActivity activity = (YmBasicActivity) UiManager.getInstance().getTopActivity();
                            if (activity != null && !activity.isFinishing()) {
                                activity.hideLoadDialog();
                            }

                            listener.done(value);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            YmBasicActivity activity = (YmBasicActivity) UiManager.getInstance().getTopActivity();
                            if (activity != null && !activity.isFinishing()) {
                                activity.hideLoadDialog();
                            }
                            listener.done(null);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });


        } else {
            // A zero width or height leaves nothing to draw, so the dialog opened above is closed
            // and null is reported.
            if (activity != null && !activity.isFinishing()) {
                activity.hideLoadDialog();
            }
            listener.done(null);
        }


    }

}
