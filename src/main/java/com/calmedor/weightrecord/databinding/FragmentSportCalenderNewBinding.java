/*
 * Wraps the view tree inflated from R.layout.fragment_sport_calender_new and exposes twelve of its
 * descendants as typed final fields, so callers can reach them without looking them up again.
 * There are two ways to get an instance: inflate builds the layout and passes the new root to
 * bind, while bind can also take a root that is already inflated. bind finds each child by ID and
 * either builds the binding or throws. Because of that, a constructed instance always has every
 * field set. The root must be a RelativeLayout, because bind casts it to one.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.sign.calender.AnalysisHeadLayoutNew;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class FragmentSportCalenderNewBinding implements ViewBinding {
    /**
     * Holds the root that bind received; it stays private and is exposed only through getRoot, so
     * callers cannot swap it out.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final AnalysisHeadLayoutNew ahlCalendar;
    @NonNull
    public final ImageView ivArrowLeft;
    @NonNull
    public final ImageView ivArrowRight;
    @NonNull
    public final RelativeLayout rlCenter;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RoundLinearLayout rllTop;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvToday;
    @NonNull
    public final View viewBg;
    @NonNull
    public final TextView weightDownTv;
    @NonNull
    public final TextView weightUpTv;

    /**
     * The constructor is private, so every instance has to come through bind, which has already
     * checked each view for null before calling it.
     */
    private FragmentSportCalenderNewBinding(@NonNull RelativeLayout rootView,
                                            @NonNull AnalysisHeadLayoutNew ahlCalendar, @NonNull ImageView ivArrowLeft,
                                            @NonNull ImageView ivArrowRight, @NonNull RelativeLayout rlCenter,
                                            @NonNull RelativeLayout rlTitle, @NonNull RoundLinearLayout rllTop,
                                            @NonNull TextView tvClose, @NonNull TextView tvDate, @NonNull TextView tvToday,
                                            @NonNull View viewBg, @NonNull TextView weightDownTv,
                                            @NonNull TextView weightUpTv) {
        this.rootLayout = rootView;
        this.ahlCalendar = ahlCalendar;
        this.ivArrowLeft = ivArrowLeft;
        this.ivArrowRight = ivArrowRight;
        this.rlCenter = rlCenter;
        this.rlTitle = rlTitle;
        this.rllTop = rllTop;
        this.tvClose = tvClose;
        this.tvDate = tvDate;
        this.tvToday = tvToday;
        this.viewBg = viewBg;
        this.weightDownTv = weightDownTv;
        this.weightUpTv = weightUpTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same view object that inflate created or that was passed to bind, not a copy
        // or a new inflation.
        return rootLayout;
    }

    @NonNull
    public static FragmentSportCalenderNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSportCalenderNewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false here even when attachToParent is true. The parent is still used to build
        // the root's layout params, and attachment is done by hand below.
        View root = inflater.inflate(R.layout.fragment_sport_calender_new, parent, false);
        // If attachToParent is true and parent is null, parent.addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSportCalenderNewBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup, so a break out of this block leaves id holding
        // the first ID that was not found. For example, if ahl_calendar is found but iv_arrow_left
        // is not, control jumps to the throw with id equal to R.id.iv_arrow_left, and the ten
        // lookups after it never run.
        missingId: {
            id = R.id.ahl_calendar;
            // The result is cast to the declared type on assignment. A view with this ID but an
            // incompatible class therefore raises ClassCastException here and never reaches the
            // null check.
            AnalysisHeadLayoutNew ahlCalendar = ViewBindings.findChildViewById(rootView, id);
            if (ahlCalendar == null) {
                break missingId;
            }

            id = R.id.iv_arrow_left;
            ImageView ivArrowLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowLeft == null) {
                break missingId;
            }

            id = R.id.iv_arrow_right;
            ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowRight == null) {
                break missingId;
            }

            id = R.id.rl_center;
            RelativeLayout rlCenter = ViewBindings.findChildViewById(rootView, id);
            if (rlCenter == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rll_top;
            RoundLinearLayout rllTop = ViewBindings.findChildViewById(rootView, id);
            if (rllTop == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_today;
            TextView tvToday = ViewBindings.findChildViewById(rootView, id);
            if (tvToday == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            id = R.id.weight_down_tv;
            TextView weightDownTv = ViewBindings.findChildViewById(rootView, id);
            if (weightDownTv == null) {
                break missingId;
            }

            id = R.id.weight_up_tv;
            TextView weightUpTv = ViewBindings.findChildViewById(rootView, id);
            if (weightUpTv == null) {
                break missingId;
            }

            // This cast succeeds only when the layout's root element is a RelativeLayout or a
            // subclass of it; any other root type throws ClassCastException, even though every
            // child was found.
            return new FragmentSportCalenderNewBinding((RelativeLayout) rootView, ahlCalendar, ivArrowLeft,
                    ivArrowRight, rlCenter, rlTitle, rllTop, tvClose, tvDate, tvToday, viewBg, weightDownTv,
                    weightUpTv);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the missing view instead of printing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
