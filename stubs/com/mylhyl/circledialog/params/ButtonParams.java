// Stands in for CircleDialog 5.x's ButtonParams: how a footer button looks.
package com.mylhyl.circledialog.params;

import com.mylhyl.circledialog.res.values.CircleColor;

public class ButtonParams {
    /** Text size in sp. */
    public int textSize = 16;
    public int textColor = CircleColor.BUTTON_TEXT;
}
