/*
 * Connects MainWeightWeekHolder's ButterKnife fields and click handler to views in the holder's
 * layout. The constructor finds each required view by id and stores it, cast, in the holder's
 * field. Clicks on four views go to onClickEvent through DebouncingOnClickListener. A missing view
 * makes the lookup throw, and the quoted text names the field or method in the message. unbind
 * reverses all of this once; a second call throws IllegalStateException.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.AutoPositionAdjustmentView;

public class MainWeightWeekHolder_ViewBinding implements Unbinder {

    private MainWeightWeekHolder target;

    /**
     * These four views are kept only so unbind can remove their click listeners.
     */
    private View toCurrentWeekView;

    private View homeWeightMoreView;

    private View weightChartView;

    private View calendarView;

    @UiThread
    public MainWeightWeekHolder_ViewBinding(final MainWeightWeekHolder target, View source) {
        this.target = target;

        View view;
        // This view is needed both for the mToCurrentWeekIv field and for the click handler, so it
        // is fetched once and reused for both.
        view = Utils.findRequiredView(source, R.id.to_current_week_iv,
                "field 'mToCurrentWeekIv' and method 'onClickEvent'");

        target.mToCurrentWeekIv = Utils.castView(view, R.id.to_current_week_iv, "field 'mToCurrentWeekIv'",
                ImageView.class);

        toCurrentWeekView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickEventView) {
                target.onClickEvent(clickEventView);
            }
        });

        target.mWeekRecv = Utils.findRequiredViewAsType(source, R.id.recv_week, "field 'mWeekRecv'",
                AutoPositionAdjustmentView.class);

        target.mWeekTimeRangeTv = Utils.findRequiredViewAsType(source, R.id.main_bottom_time, "field 'mWeekTimeRangeTv'",
                TextView.class);

        target.weightChartIv = Utils.findRequiredViewAsType(source, R.id.id_to_weight_chart_iv, "field 'weightChartIv'",
                ImageView.class);

        target.weightCalendarIv = Utils.findRequiredViewAsType(source, R.id.id_to_calendar_iv, "field 'weightCalendarIv'",
                ImageView.class);

        view = Utils.findRequiredView(source, R.id.ll_home_weight_more, "field 'homeWeightMore' and method 'onClickEvent'");

        target.homeWeightMore = Utils.castView(view, R.id.ll_home_weight_more, "field 'homeWeightMore'",
                LinearLayout.class);

        homeWeightMoreView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickEventView) {
                target.onClickEvent(clickEventView);
            }
        });

        target.tvHomeWeightMore = Utils.findRequiredViewAsType(source, R.id.tv_home_weight_more, "field 'tvHomeWeightMore'",
                TextView.class);

        // fl_weight_chart_iv and fl_calendar_iv get only a click listener; no holder field points
        // to them.
        view = Utils.findRequiredView(source, R.id.fl_weight_chart_iv, "method 'onClickEvent'");

        weightChartView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickEventView) {
                target.onClickEvent(clickEventView);
            }
        });

        view = Utils.findRequiredView(source, R.id.fl_calendar_iv, "method 'onClickEvent'");

        calendarView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickEventView) {
                target.onClickEvent(clickEventView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainWeightWeekHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first means a repeated unbind hits the exception above instead of
        // clearing twice.
        this.target = null;

        // Nulling the holder's fields lets it detect later that the views are gone; the delayed
        // scroll task checks mWeekRecv for this.
        target.mToCurrentWeekIv = null;

        target.mWeekRecv = null;

        target.mWeekTimeRangeTv = null;

        target.weightChartIv = null;

        target.weightCalendarIv = null;

        target.homeWeightMore = null;

        target.tvHomeWeightMore = null;

        // The listeners refer to target, so removing them stops later clicks from reaching the
        // holder.
        toCurrentWeekView.setOnClickListener(null);

        toCurrentWeekView = null;

        homeWeightMoreView.setOnClickListener(null);

        homeWeightMoreView = null;

        weightChartView.setOnClickListener(null);

        weightChartView = null;

        calendarView.setOnClickListener(null);

        calendarView = null;
    }

}
