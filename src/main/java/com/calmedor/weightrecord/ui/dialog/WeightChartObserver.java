package com.calmedor.weightrecord.ui.dialog;

import android.view.View;

import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.GuidePreferences;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * Runs the guide only if it has not been shown yet and at least one weight record exists. Posting
 * to the view defers the popup to the UI thread's queue. Errors and completion are ignored. Made
 * for InputWeightMoreDialog (PostRunnable) or InputWeightSaveDialog (ShowTipRunnable).
 */
class WeightChartObserver extends DisposableObserver<List<WeightChart>> {
    final InputWeightMoreDialog dialog;
    final InputWeightSaveDialog saveDialog;
    final View view;

    WeightChartObserver(final InputWeightMoreDialog dialog, final View view) {
        super();
        this.dialog = dialog;
        this.saveDialog = null;
        this.view = view;

    }

    WeightChartObserver(final InputWeightSaveDialog dialog, final View view) {
        this.dialog = null;
        this.saveDialog = dialog;
        this.view = view;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(List<WeightChart> weightModels) {
        if(!GuidePreferences.isSignWeightRepeatShown()){
            if(weightModels != null && weightModels.size() > 0){
                view.post(dialog != null ? new PostRunnable(this) : new ShowTipRunnable(this));
            }
        }
    }
}
