// Stands in for Fotoapparat 2.7's PendingResult: the listener hears the result (null when there is
// none) on the main thread.
package io.fotoapparat.result;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<T> {
    private final T result;

    PendingResult(T result) {
        this.result = result;
    }

    public void whenDone(WhenDoneListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.whenDone(result));
    }
}
