package com.calmedor.weightrecord.ui.dialog;

class ShowTipRunnable implements Runnable {
    final WeightChartObserver observer;

    ShowTipRunnable(final WeightChartObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        // Runs later from the view's queue, so the context check skips the popup if the dialog was
        // detached in the meantime.
        if (observer.dialog.getContext() != null) {
            if (observer.view != null) {
                observer.dialog.guidePopup = new InputGuidePopup(observer.dialog.getContext(), 1024);
                observer.dialog.guidePopup.show(observer.dialog.titleTextView);
            }
        }
    }
}
