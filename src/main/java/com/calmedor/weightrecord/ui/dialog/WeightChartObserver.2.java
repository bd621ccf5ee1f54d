package com.calmedor.weightrecord.ui.dialog;

import android.view.View;

import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.GuidePreferences;

import java.util.List;

class WeightChartObserver extends io.reactivex.observers.DisposableObserver<List<WeightChart>> {
    final InputWeightSaveDialog dialog;
    final View view;

    WeightChartObserver(final InputWeightSaveDialog dialog, final View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onNext(List<WeightChart> result) {
        // The guide is shown only while its flag is unset and the queried day already has records.
        // Posting to the view defers showing it until the view's queue runs it.
        if (!GuidePreferences.isSignWeightRepeatShown()) {
            if (result != null && result.size() > 0) {
                // 显示提示
                view.post(new ShowTipRunnable(this));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
