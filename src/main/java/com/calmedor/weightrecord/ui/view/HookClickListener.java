/*
 * Handles a tap on the hook chip of the unit row. It reports the layout's default quantifier for
 * the tapped tag, then removes the row. Clearing unitTagView makes the next showUnitView build a
 * fresh row.
 */
package com.calmedor.weightrecord.ui.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class HookClickListener implements View.OnClickListener {
    final UnitPopulateTask task;

    HookClickListener(UnitPopulateTask task) {
        this.task = task;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (task.flowLayout.unitClickListener != null) {
            task.flowLayout.unitClickListener.onUnitClick(task.index, task.name, task.flowLayout.getDefaultUnit(), task.item);
        }
        if (task.flowLayout.unitTagView == null) return;
        task.flowLayout.removeView(task.flowLayout.unitTagView);
        task.flowLayout.unitTagView = null;
        task.flowLayout.clickPosition = -1;
    }
}
