/*
 * Ends showDiffAnimation's slide: it schedules ResetViewTask on inputLayout 200 ms later to swap
 * the texts back, then continues the sequence. The first time it runs the initial-weight
 * transition; afterwards, unless that transition is still running, it shows the change row.
 */
package com.calmedor.weightrecord.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.calmedor.weightrecord.ui.me.SettingBean;

class WeightAnimEndListener extends AnimatorListenerAdapter {
    final HomeWeightView homeView;
    final String text;
    final SettingBean settingBean;
    /**
     * showDiffAnimation passes newWeight as desWeight and allWeight as srcWeight; their difference
     * is the change shown.
     */
    final Float desWeight;
    final Float srcWeight;

    WeightAnimEndListener(
            final HomeWeightView homeView, final String text, final SettingBean settingBean, final Float desWeight, final Float srcWeight) {
        this.homeView = homeView;
        this.text = text;
        this.settingBean = settingBean;
        this.desWeight = desWeight;
        this.srcWeight = srcWeight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        this.homeView.inputLayout.postDelayed(new ResetViewTask(this), 200L);

        if (this.homeView.isInitialState) {
            this.homeView.showInitialWeight(this.settingBean);
            return;
        }
        if (this.homeView.isDiffAnimating) {
            return;
        }
        this.homeView.showWeightChange(this.desWeight - this.srcWeight);
    }
}
