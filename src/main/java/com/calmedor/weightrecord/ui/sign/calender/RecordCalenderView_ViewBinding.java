/*
 * Assigns RecordCalenderView's calendarView field from the R.id.calendarView view when ButterKnife
 * binds, and sets the field to null again on unbind.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.calmedor.weightrecord.R;

public class RecordCalenderView_ViewBinding implements Unbinder {
    private RecordCalenderView target;

    @UiThread
    public RecordCalenderView_ViewBinding(RecordCalenderView target) {
        this(target, target);
    }

    @UiThread
    public RecordCalenderView_ViewBinding(RecordCalenderView target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or has another view type, so the
        // binding cannot finish without that CalendarView.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordCalenderView target = this.target;
        // Because target is set to null first, a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calendarView = null;
    }
}
