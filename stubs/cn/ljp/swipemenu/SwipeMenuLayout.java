// Stands in for cn.ljp's SwipeMenuLayout: a row with a right-hand menu revealed by dragging left,
// or opened in code. It behaves as the EasySwipeMenuLayout stand-in, which it extends.
package cn.ljp.swipemenu;

import android.content.Context;
import android.util.AttributeSet;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public class SwipeMenuLayout extends EasySwipeMenuLayout {

    public SwipeMenuLayout(Context context) {
        super(context);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether the row may be dragged open. */
    public void setEnableSwipe(boolean enable) {
        setCanLeftSwipe(enable);
    }
}
