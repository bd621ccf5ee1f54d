// Stands in for the app's build of BigImageViewPager: a double tap on a preview page (instead of
// zooming it).
package library.view.listener;

import android.view.View;

public interface OnBigImageDoubleClickListener {
    void onDoubleClick(View view);
}
