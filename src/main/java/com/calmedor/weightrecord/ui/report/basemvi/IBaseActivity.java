package com.calmedor.weightrecord.ui.report.basemvi;

public interface IBaseActivity {
    /**
     * Lets callers check whether the activity still reports itself active before doing work on it.
     */
    boolean isActive();
}
