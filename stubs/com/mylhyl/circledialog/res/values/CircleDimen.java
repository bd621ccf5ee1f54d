// Stands in for CircleDialog 5.x's CircleDimen: the dialog's standard sizes.
package com.mylhyl.circledialog.res.values;

public final class CircleDimen {
    /** How much the window behind a dialog is dimmed. */
    public static final float DIM_AMOUNT = 0.3f;

    private CircleDimen() {
    }
}
