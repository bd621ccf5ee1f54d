/*
 * Wraps the dialog_group_manager layout in an object holding its root and three required child
 * views. Both inflate overloads end in bind, which looks the children up by id and builds the
 * object only when all three are present. A layout missing one of these ids makes bind throw
 * instead of returning, so every instance handed out has non-null fields.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class DialogGroupManagerBinding implements ViewBinding {
    @NonNull
    private final RoundLinearLayout rootView;

    @NonNull
    public final LinearLayout llExit;

    @NonNull
    public final LinearLayout llReport;

    @NonNull
    public final RoundLinearLayout rlCancel;

    /**
     * Private so that instances come only from bind, after each view has been checked against
     * null.
     */
    private DialogGroupManagerBinding(@NonNull RoundLinearLayout rootView,
                                      @NonNull LinearLayout llExit, @NonNull LinearLayout llReport,
                                      @NonNull RoundLinearLayout rlCancel) {
        this.rootView = rootView;
        this.llExit = llExit;
        this.llReport = llReport;
        this.rlCancel = rlCancel;
    }

    @Override
    @NonNull
    public RoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so that the returned view is the layout's own root,
        // which bind later casts, and not the parent. Attaching is then done by hand below. When
        // attachToParent is true, parent must not be null because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_group_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGroupManagerBinding bind(@NonNull View rootView) {
        // id holds the first required view id that could not be found.
        int id;
        // Each lookup sets id before it searches, so a break leaves id naming the view that
        // failed. For example, if ll_exit is found but ll_report is not, the exception names
        // ll_report and rl_cancel is never searched.
        missingId: {
            id = R.id.ll_exit;
            LinearLayout llExit = ViewBindings.findChildViewById(rootView, id);
            if (llExit == null) {
                break missingId;
            }

            id = R.id.ll_report;
            LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
            if (llReport == null) {
                break missingId;
            }

            id = R.id.rl_cancel;
            RoundLinearLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
            if (rlCancel == null) {
                break missingId;
            }

            // The cast requires the root of the bound tree to be a RoundLinearLayout; any other
            // root type throws ClassCastException here.
            return new DialogGroupManagerBinding((RoundLinearLayout) rootView, llExit, llReport,
                    rlCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
