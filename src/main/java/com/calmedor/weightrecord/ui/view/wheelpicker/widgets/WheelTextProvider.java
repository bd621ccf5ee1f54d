/*
 * Supplies primary, secondary and hint strings for a wheel, plus a reset() call.
 */
package com.calmedor.weightrecord.ui.view.wheelpicker.widgets;

public interface WheelTextProvider {
    void reset();

    String getPrimaryText();

    String getSecondaryText();

    String getHintText();
}
