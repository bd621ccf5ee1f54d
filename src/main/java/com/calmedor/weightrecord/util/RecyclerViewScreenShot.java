/*
 * Renders every item of a RecyclerView's adapter, not just the rows on screen, into one tall
 * bitmap, saves it as a JPEG, runs it through Luban and reports the resulting path to the
 * AsyncListener. On the calling thread, start creates, binds, measures and lays out a ViewHolder
 * for each position, caches the item views by position, and sums their heights, vertical margins
 * and the list's padding. It then shows the top activity's loading dialog and starts an RxJava
 * pipeline. That pipeline draws the cached views onto a theme-coloured canvas on the io scheduler
 * and delivers the outcome on the main thread, where the dialog is hidden again. The listener gets
 * the saved path on success and null on empty input or any failure.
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
import com.calmedor.weightrecord.ui.skin.SkinResourceManager;
import com.fenvatia.library.util.AsyncListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * RecyclerView 长截图
 */
public class RecyclerViewScreenShot {

    private static final float MIN_RATE = 1 / 3f;

    /**
     * 对RecyclerView屏幕截图
     */
    public void start(RecyclerView recyclerView, String toImagePath, final AsyncListener<String> asyncListener) {
        // Every outcome, failures included, is reported through the listener, so a null listener
        // is rejected before any work starts.
        if (asyncListener == null) {
            throw new IllegalArgumentException("Listener is null");
        }
        // Without an adapter there is nothing to draw; null is reported at once, before the
        // loading dialog is shown.
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            asyncListener.done(null);
            return;
        }
        /**
         * 1.获取adapter和子项个数
         * 2.为每个子项创建ViewHolder并存起来
         * 3.计算出带有padding值的总高度和宽度
         * 4.将子View绘制到Bitmap Canvas上，同时把子View的缓存释放掉
         */
        final int themeColor = SkinResourceManager.getInstance(MainApplication.mContext).getSkinFormId().getSkinColor();
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        final int size = adapter.getItemCount();
        int height = 0;
        // 添加上padding 值
        height += recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
        // Holds only the current item's measured height and is overwritten on each pass.
        int iHeight = 0;

        // 最大只允许使用的内存 使用系统的8分之一；
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int maxSize = maxMemory / 8;
        // Views are keyed by their position as a string so the drawing loop can fetch them in
        // adapter order; a key missing from the cache is skipped when drawing.
        final LruCache<String, View> viewCache = new LruCache<>(maxSize);
        // 获取宽度值
        final int allWidth = recyclerView.getMeasuredWidth() + recyclerView.getPaddingLeft() + recyclerView.getPaddingRight();
        // 创建并测量所有子项View
        for (int i = 0; i < size; i++) {
            // Passing the item view type for each position makes adapters with several row layouts
            // create the right holder.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            // Width is fixed to the RecyclerView's width and height is unspecified, so each row
            // reports its full natural height even if it was never on screen.
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Laying the view out at the origin with its measured size gives it real bounds, so
            // its drawing cache has the right size.
            holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
            holder.itemView.setDrawingCacheEnabled(true);
            viewCache.put(String.valueOf(i), holder.itemView);
            iHeight = holder.itemView.getMeasuredHeight();

            // Example: a row measured at 120 px with top and bottom margins of 8 px adds 136 px to
            // the total height.
            int[] margin = getMargin(holder.itemView);
            height += iHeight + margin[0] + margin[1];
        }

        // The top activity is cast to YmBasicActivity, so a different activity type on top throws
        // here.
        YmBasicActivity basicActivity = (YmBasicActivity) UiManager.getInstance().getTopActivity();
        if (basicActivity != null && !basicActivity.isFinishing()) {
            basicActivity.showLoadDialog(true);
        }

        // The total height already includes the vertical padding, so it can only be zero when the
        // padding is zero and no row has any height; the dialog is then hidden and null is
        // reported.
        if (height == 0 || allWidth == 0) {
            if (basicActivity != null && !basicActivity.isFinishing()) {
                basicActivity.hideLoadDialog();
            }
            asyncListener.done(null);
            return;
        }
        // A final copy is needed so the anonymous subscriber can capture the height.
        final int allHeight = height;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // 创建对应大小的bitmap，按高宽比例压缩
                float scale = 1;
                // The output is shrunk only when it is more than three times taller than wide, and
                // never below a fifth of full size. Example: 1080 by 6480 gives a ratio of 6 and a
                // scale of 0.5, so the bitmap is 540 by 3240. A ratio of 20 would give 0.15, which
                // is raised to 0.2.
                float hwRate = allHeight / Float.valueOf(allWidth);
                if (hwRate > 3) {
                    scale = Math.max(0.2f, 3 / hwRate);
                }

                // Blocks the io thread for half a second before drawing; if the sleep is
                // interrupted, the exception reaches onError and the listener gets null.
                Thread.sleep(500);
                // RGB_565 has no alpha channel and uses two bytes per pixel, half the memory of
                // ARGB_8888.
                Bitmap bitmap = Bitmap.createBitmap((int) (scale * allWidth), (int) (scale * allHeight), Bitmap.Config.RGB_565);
                final Canvas canvas = new Canvas(bitmap);
                // The skin colour fills the padding and margin gaps between rows, since rows are
                // drawn only over their own area.
                canvas.drawColor(themeColor);

                Paint paint = new Paint();
                // The vertical cursor starts below the scaled top padding and moves down after
                // each drawn row.
                int top = (int) (recyclerView.getPaddingTop() * scale);
                int left = 0;
                int[] margin;
                Bitmap viewBitmap;
                View view;
                for (int i = 0; i < size; i++) {
                    view = viewCache.get(String.valueOf(i));
                    if (view != null) {
                        view.buildDrawingCache();
                        margin = getMargin(view);

                        // Margins are scaled with the same factor as the rows, so the spacing
                        // keeps its proportions in a shrunk image.
                        int topMargin = (int) (scale * margin[0]);
                        int bottomMargin = (int) (scale * margin[1]);

                        viewBitmap = view.getDrawingCache();
                        // A row whose cache is null or recycled is not drawn and does not move the
                        // cursor, so the rows after it close the gap.
                        if (viewBitmap != null && !viewBitmap.isRecycled()) {
                            Rect src = new Rect(0, 0, viewBitmap.getWidth(), viewBitmap.getHeight());
                            // Example: left padding 20, cache width 1040 and scale 0.5 place the
                            // row from x = 10 to x = 530.
                            Rect dst = new Rect((int) (left + recyclerView.getPaddingLeft() * scale), top + topMargin,
                                    (int) (recyclerView.getPaddingLeft() * scale + viewBitmap.getWidth() * scale),
                                    (int) (top + topMargin + viewBitmap.getHeight() * scale));
                            canvas.drawBitmap(viewBitmap, src, dst, paint);
                            top = (int) (top + (view.getHeight() * scale + topMargin + bottomMargin));
                            // Each row's cache is released right after it is drawn, so only one
                            // row's cache bitmap is held at a time while the large bitmap is in
                            // memory.
                            view.setDrawingCacheEnabled(false);
                            view.destroyDrawingCache();
                            if (viewBitmap != null) {
                                viewBitmap.recycle();
                            }
                        }
                    }
                }
                String path = ImageUtils.saveBitmapAsJpeg(bitmap, toImagePath);
                if (path == null) {
                    // A failed save is reported as an error, so the listener receives null.
                    emitter.onError(new IOException("Failed to save bitmap"));
                    return;
                }
                // get() compresses synchronously, which is acceptable on the io thread;
                // ignoreBy(2000) is Luban's threshold in kilobytes below which it leaves the file
                // as it is. An empty result list makes get(0) throw and ends in onError.
                List<File> list = Luban.with(UiManager.getInstance().getTopActivity()).load(path).ignoreBy(2000).get();
                File file = list.get(0);
                // If Luban returns nothing new or the same path, the saved JPEG stays untouched;
                // otherwise the compressed copy overwrites it and the temporary file is deleted,
                // so the listener always receives the path returned by the save.
                if (file == null || path.equals(file.getAbsolutePath())) {
                } else {
                    ImageUtils.copyFile(file.getAbsolutePath(), path);
                    file.delete();
                }
                // Only onNext is emitted, so the observer does all of its success handling there.
                emitter.onNext(path);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // The top activity is looked up again because a different one may be on
                        // top by the time the background work ends.
                        YmBasicActivity basicActivity = (YmBasicActivity) UiManager.getInstance().getTopActivity();
                        if (basicActivity != null && !basicActivity.isFinishing()) {
                            basicActivity.hideLoadDialog();
                        }
                        asyncListener.done(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Interruption, a failed save, Luban errors and an empty result list all
                        // end here, and the listener receives null.
                        e.printStackTrace();
                        YmBasicActivity basicActivity = (YmBasicActivity) UiManager.getInstance().getTopActivity();
                        if (basicActivity != null && !basicActivity.isFinishing()) {
                            basicActivity.hideLoadDialog();
                        }
                        asyncListener.done(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private int computeSize() {
        int longSide = Math.max(0, 0);
        int shortSide = Math.min(0, 0);

        float scale = ((float) shortSide / longSide);
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide > 4990 && longSide < 10240) {
                return 4;
            } else {
                return longSide / 1280 == 0 ? 1 : longSide / 1280;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            return longSide / 1280 == 0 ? 1 : longSide / 1280;
        } else {
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }

    /**
     * Returns the top and bottom margins, in that order; layout params that are not
     * MarginLayoutParams throw ClassCastException, and null params throw NullPointerException.
     */
    private int[] getMargin(View view) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int marginTop = lp.topMargin;
        int marginBottom = lp.bottomMargin;
        return new int[]{marginTop, marginBottom};
    }

    private AsyncListener<Bitmap> asyncListener;
}
