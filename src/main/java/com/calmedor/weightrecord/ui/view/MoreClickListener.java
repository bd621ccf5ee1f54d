/*
 * Handles a tap on the "more" icon of the unit row by opening the quantity dialog for the task's
 * item and tag index, and leaves the row open.
 */
package com.calmedor.weightrecord.ui.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class MoreClickListener implements View.OnClickListener {
    final UnitPopulateTask task;

    MoreClickListener(UnitPopulateTask task) {
        this.task = task;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        task.flowLayout.showQuantityDialog(task.item, task.item.getName(), task.index);
    }
}
