// Stands in for CircleDialog 5.x's CircleColor: the colours the dialog draws with.
package com.mylhyl.circledialog.res.values;

public final class CircleColor {
    public static final int BUTTON_TEXT = 0xFF007AFF;

    private CircleColor() {
    }
}
