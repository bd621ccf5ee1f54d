/*
 * Handles a tap on one unit chip. It reports that chip's quantifier together with the task's
 * index, name and item to the layout's unit listener, then closes the row the same way the hook
 * chip does.
 */
package com.calmedor.weightrecord.ui.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.calmedor.weightrecord.common.SearchDietResponse;

class QuantifierClickListener implements View.OnClickListener {
    final UnitPopulateTask task;
    final SearchDietResponse.Quantifier quantifier;

    QuantifierClickListener(UnitPopulateTask task, SearchDietResponse.Quantifier quantifier) {
        this.task = task;
        this.quantifier = quantifier;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (task.flowLayout.unitClickListener != null) {
            task.flowLayout.unitClickListener.onUnitClick(task.index, task.name, quantifier, task.item);
        }
        // The listener is called before the row is removed, so it still sees the row in place;
        // later taps start with no row open.
        if (task.flowLayout.unitTagView == null) return;
        task.flowLayout.removeView(task.flowLayout.unitTagView);
        task.flowLayout.unitTagView = null;
        task.flowLayout.clickPosition = -1;
    }
}
