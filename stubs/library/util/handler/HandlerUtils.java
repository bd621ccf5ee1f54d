// Stands in for BigImageViewPager's HandlerUtils: a main-thread Handler that passes its messages
// to a callback it holds weakly, so a pending message doesn't keep a closed screen alive.
package library.util.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class HandlerUtils {
    private HandlerUtils() {
    }

    public static class CallbackHandler extends Handler {
        private final WeakReference<Handler.Callback> callback;

        public CallbackHandler(Handler.Callback callback) {
            super(Looper.getMainLooper());
            this.callback = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback target = callback.get();
            if (target != null) target.handleMessage(msg);
        }
    }
}
