// Stands in for CircleDialog 5.x's DialogParams: how the dialog window is placed and shaped.
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class DialogParams {
    /** Where the dialog sits in the window. */
    public int gravity = Gravity.CENTER;
    /** Whether a touch outside the dialog closes it. */
    public boolean canceledOnTouchOutside = true;
    /** Whether the back key closes the dialog. */
    public boolean cancelable = true;
    /** Width in pixels; 0 fills the window (less mPadding). */
    public int width;
    /** Transparent space around the dialog: left, top, right, bottom, in pixels. */
    public int[] mPadding;
    /** Window animation style resource; 0 for the default. */
    public int animStyle;
    /** Corner radius of the dialog's background, in pixels. */
    public int radius = 30;
}
