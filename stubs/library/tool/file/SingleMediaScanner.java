// Stands in for BigImageViewPager's tool.file.SingleMediaScanner: has the media store index one
// new file, then tells the listener on the main thread.
package library.tool.file;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;

public class SingleMediaScanner {

    public interface ScanListener {
        void onScanFinish();
    }

    public SingleMediaScanner(Context context, String path, ScanListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null,
                (p, uri) -> {
                    if (listener != null) main.post(listener::onScanFinish);
                });
    }
}
