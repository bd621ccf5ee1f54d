package com.calmedor.weightrecord.ui.view.guide.lifecycle;

/**
 * Lifecycle of the page a guide is shown on, relayed by the listener fragment added to it.
 */
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
