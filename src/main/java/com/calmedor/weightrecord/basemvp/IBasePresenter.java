package com.calmedor.weightrecord.basemvp;

import androidx.lifecycle.LifecycleObserver;

/**
 * Base of every presenter. The MVP bases add it to their lifecycle, so a presenter can observe it.
 */
public interface IBasePresenter extends LifecycleObserver {
}
