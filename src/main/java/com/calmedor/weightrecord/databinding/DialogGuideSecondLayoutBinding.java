/*
 * Binds the dialog_guide_second_layout layout to a holder of its root and three children: two
 * RoundLinearLayouts and a TextView. inflate creates the view tree and hands it to bind. bind
 * finds each child by id in a fixed order and builds the holder only when all three are present;
 * otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class DialogGuideSecondLayoutBinding implements ViewBinding {
    @NonNull
    private final RoundLinearLayout rootView;

    @NonNull
    public final RoundLinearLayout rlCancel;

    @NonNull
    public final RoundLinearLayout rlSure;

    @NonNull
    public final TextView tvCancel;

    /**
     * Private, so callers reach this only through bind or inflate, never with unchecked views.
     */
    private DialogGuideSecondLayoutBinding(@NonNull RoundLinearLayout rootView,
                                           @NonNull RoundLinearLayout rlCancel,
                                           @NonNull RoundLinearLayout rlSure,
                                           @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.rlCancel = rlCancel;
        this.rlSure = rlSure;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public RoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGuideSecondLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams at
        // inflation, so a caller that later adds the view must supply its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGuideSecondLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes the inflater return the layout root rather than parent, which
        // the cast in bind depends on. If attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.dialog_guide_second_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGuideSecondLayoutBinding bind(@NonNull View rootView) {
        // id holds the first required view id that could not be found.
        int id;
        // Lookups run in the order rl_cancel, rl_sure, tv_cancel. When several are missing, only
        // the earliest in this order is reported; for example, with rl_sure and tv_cancel both
        // absent, the message names rl_sure.
        missingId: {
            id = R.id.rl_cancel;
            RoundLinearLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
            if (rlCancel == null) {
                break missingId;
            }

            id = R.id.rl_sure;
            RoundLinearLayout rlSure = ViewBindings.findChildViewById(rootView, id);
            if (rlSure == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            return new DialogGuideSecondLayoutBinding((RoundLinearLayout) rootView, rlCancel, rlSure,
                    tvCancel);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the failure
        // message names the layout entry rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
