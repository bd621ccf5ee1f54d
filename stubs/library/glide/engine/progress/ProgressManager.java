// Stands in for BigImageViewPager's ProgressManager. Glide here has no byte-counting network
// layer, so a listener hears once (through the context the preview was set up with), when the url's file is in Glide's cache (complete, 100%); a
// failed download is not reported.
package library.glide.engine.progress;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import library.ImagePreview;

public final class ProgressManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ProgressManager() {
    }

    public static void addListener(String url, OnProgressListener listener) {
        Context context = ImagePreview.getInstance().getContext();
        if (context == null || url == null || listener == null) return;
        Context appContext = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                // Glide joins this to a load of the same url already running.
                File file = Glide.with(appContext).asFile().load(url).submit().get();
                long size = file.length();
                main.post(() -> listener.onProgress(url, true, 100, size, size));
            } catch (Exception e) {
                // Nothing to report: the load that the screen started shows its own failure.
            }
        });
    }
}
