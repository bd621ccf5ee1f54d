// Stands in for Fotoapparat 2.7's PendingResult. Without a camera no result ever comes, so the
// listener hears null, on the main thread.
package io.fotoapparat.result;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<T> {

    public void whenDone(WhenDoneListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.whenDone(null));
    }
}
