// Stands in for BigImageViewPager's tool.ui.ToastUtil: a short toast, from any thread.
package library.tool.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();

    private ToastUtil() {
    }

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void showShort(Context context, String text) {
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }
}
