// Stands in for CircleDialog 5.x's TitleParams: how the title line looks.
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class TitleParams {
    /** Text size in sp. */
    public int textSize = 18;
    public int gravity = Gravity.CENTER;
}
