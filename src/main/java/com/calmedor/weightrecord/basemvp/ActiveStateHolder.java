package com.calmedor.weightrecord.basemvp;

/**
 * An activity that knows whether it is in the foreground.
 */
public interface ActiveStateHolder {

    /**
     * True from onResume until the next onPause.
     */
    boolean isActive();
}
