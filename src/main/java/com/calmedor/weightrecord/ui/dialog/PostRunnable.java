/*
 * Shows the backfill input guide popup anchored at InputWeightMoreDialog's title, once the dialog
 * still has a context and the observer holds a view.
 */
package com.calmedor.weightrecord.ui.dialog;

class PostRunnable implements Runnable {
    final WeightChartObserver observer;

    PostRunnable(final WeightChartObserver observer) {
        this.observer = observer;

    }

    @Override
    public void run() {
        if (observer.dialog.getContext() != null && observer.view != null) {
            observer.dialog.guidePopup = new InputGuidePopup(observer.dialog.getContext(), InputGuidePopup.GUIDE_BACKFILL);
            observer.dialog.guidePopup.show(observer.dialog.titleTv);
        }
    }
}
