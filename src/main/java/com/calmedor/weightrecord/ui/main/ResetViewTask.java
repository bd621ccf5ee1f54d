/*
 * Runs 200 ms after the slide-in ends: it writes the slid-in weight into the main texts, restores
 * inputLayout's position and opacity, and hides diffWeightLayout.
 */
package com.calmedor.weightrecord.ui.main;

class ResetViewTask implements Runnable {
    final WeightAnimEndListener owner;

    ResetViewTask(final WeightAnimEndListener outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        this.owner.homeView.setWeightText(this.owner.text);
        this.owner.homeView.inputLayout.setTranslationY(0f);
        this.owner.homeView.inputLayout.setAlpha(1.f);
        this.owner.homeView.diffWeightLayout.setAlpha(0f);
    }
}
