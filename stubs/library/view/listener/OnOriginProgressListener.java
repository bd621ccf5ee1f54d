// Stands in for BigImageViewPager's OnOriginProgressListener: drives a custom progress layout
// while an original image downloads.
package library.view.listener;

import android.view.View;

public interface OnOriginProgressListener {
    void progress(View parentView, int progress);

    void finish(View parentView);
}
