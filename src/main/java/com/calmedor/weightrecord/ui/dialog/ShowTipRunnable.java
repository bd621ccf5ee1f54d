/*
 * Opens the backfill guide popup over the save dialog's title, only while the dialog has a context
 * and the observer holds a view, and stores it in guidePopup so dismiss closes it.
 */
package com.calmedor.weightrecord.ui.dialog;

class ShowTipRunnable implements Runnable {
    final WeightChartObserver observer;

    ShowTipRunnable(final WeightChartObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        if (observer.saveDialog.getContext() != null) {
            if (observer.view != null) {
                observer.saveDialog.guidePopup = new InputGuidePopup(observer.saveDialog.getContext(), InputGuidePopup.GUIDE_BACKFILL);
                observer.saveDialog.guidePopup.show(observer.saveDialog.titleTextView);
            }
        }
    }
}
