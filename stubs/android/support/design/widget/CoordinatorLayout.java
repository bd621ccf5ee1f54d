// Stands in for the design support library's CoordinatorLayout, which SmartRefreshLayout's served
// build (written against the support library) checks its content against; the app's views are
// androidx ones, so none is this type and the check answers no.
package android.support.design.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class CoordinatorLayout extends ViewGroup {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
