/*
 * Exposes a writable integer scroll state and a read-only position for a wheel.
 */
package com.calmedor.weightrecord.ui.view.wheelpicker.widgets;

public interface WheelScrollState {
    void setState(int state);

    int getState();

    int getPosition();
}
