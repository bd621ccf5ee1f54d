// Stands in for the design support library's AppBarLayout, the other type that SmartRefreshLayout's
// served build names in its CoordinatorLayout check; no view of the app is one.
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
