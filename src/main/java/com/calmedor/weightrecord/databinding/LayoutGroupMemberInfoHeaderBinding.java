/*
 * Binds the layout_group_member_info_header layout: a LinearLayout root and thirty-three
 * descendant views (one CommonBmiView, seven ImageViews, five LinearLayouts, one RelativeLayout,
 * three RoundLinearLayouts and sixteen TextViews). Both inflate overloads build the tree from the
 * resource and pass its root to bind. bind resolves each child by id in a fixed order and hands
 * them all positionally to the private constructor. Every field is final and set only from a
 * lookup that passed its null check, so a binding either holds every view or is never created.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.CommonBmiView;

public final class LayoutGroupMemberInfoHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The only custom widget type in this binding; bind looks up bmi_view before any other id, so
     * a layout lacking it reports that id first.
     */
    @NonNull
    public final CommonBmiView bmiView;

    @NonNull
    public final ImageView avatar;

    /**
     * Bound from iv_bmi_indicator_b, while bmiIndicatorTop comes from iv_bmi_indicator_t; the
     * field names do not repeat the id suffixes.
     */
    @NonNull
    public final ImageView bmiIndicatorBottom;

    @NonNull
    public final ImageView bmiIndicatorTop;

    @NonNull
    public final ImageView gender;

    /**
     * Holds the ImageView under iv_member_sign; the TextView under tv_member_sign lives in
     * memberSignText, so the shared suffix leads to two differently named fields.
     */
    @NonNull
    public final ImageView memberSign;

    @NonNull
    public final ImageView vip;

    @NonNull
    public final ImageView weightTips;

    @NonNull
    public final LinearLayout bmiLayout;

    @NonNull
    public final LinearLayout bmiIndicatorLayout;

    @NonNull
    public final LinearLayout memberInfoLayout;

    @NonNull
    public final LinearLayout memberRemarksLayout;

    @NonNull
    public final LinearLayout memberSignLayout;

    @NonNull
    public final RoundLinearLayout bmiColorLayout;

    @NonNull
    public final RoundLinearLayout bmiStandardColorLayout;

    @NonNull
    public final RoundLinearLayout bmiStartColorLayout;

    /**
     * Declared after the RoundLinearLayout fields, yet the constructor and bind both take it
     * before them; field order has no effect, only the order of constructor parameters and
     * arguments does.
     */
    @NonNull
    public final RelativeLayout memberRemarksRelative;

    @NonNull
    public final TextView bmiLast;

    @NonNull
    public final TextView bmiStandard;

    @NonNull
    public final TextView bmiStart;

    @NonNull
    public final TextView leader;

    @NonNull
    public final TextView memberInfo;

    @NonNull
    public final TextView memberRemarks;

    @NonNull
    public final TextView memberRemarksTime;

    @NonNull
    public final TextView memberSignText;

    @NonNull
    public final TextView memberTime;

    @NonNull
    public final TextView name;

    /**
     * Bound from tv_no; a search of the layout for an id spelled like this field finds nothing.
     */
    @NonNull
    public final TextView number;

    @NonNull
    public final TextView weightChange;

    @NonNull
    public final TextView weightGap;

    @NonNull
    public final TextView weightLast;

    @NonNull
    public final TextView weightStandard;

    @NonNull
    public final TextView weightStart;

    /**
     * Receives all views positionally, and many parameters share a type, sixteen TextViews among
     * them. Swapping two arguments in bind would compile and silently attach each field to the
     * other view. Any change to this list must be mirrored in the call at the end of bind.
     */
    private LayoutGroupMemberInfoHeaderBinding(@NonNull LinearLayout root,
                                               @NonNull CommonBmiView bmiView,
                                               @NonNull ImageView avatar,
                                               @NonNull ImageView bmiIndicatorBottom,
                                               @NonNull ImageView bmiIndicatorTop,
                                               @NonNull ImageView gender,
                                               @NonNull ImageView memberSign,
                                               @NonNull ImageView vip,
                                               @NonNull ImageView weightTips,
                                               @NonNull LinearLayout bmiLayout,
                                               @NonNull LinearLayout bmiIndicatorLayout,
                                               @NonNull LinearLayout memberInfoLayout,
                                               @NonNull LinearLayout memberRemarksLayout,
                                               @NonNull LinearLayout memberSignLayout,
                                               @NonNull RelativeLayout memberRemarksRelative,
                                               @NonNull RoundLinearLayout bmiColorLayout,
                                               @NonNull RoundLinearLayout bmiStandardColorLayout,
                                               @NonNull RoundLinearLayout bmiStartColorLayout,
                                               @NonNull TextView bmiLast, @NonNull TextView bmiStandard,
                                               @NonNull TextView bmiStart, @NonNull TextView leader,
                                               @NonNull TextView memberInfo,
                                               @NonNull TextView memberRemarks,
                                               @NonNull TextView memberRemarksTime,
                                               @NonNull TextView memberSignText, @NonNull TextView memberTime,
                                               @NonNull TextView name, @NonNull TextView number,
                                               @NonNull TextView weightChange, @NonNull TextView weightGap,
                                               @NonNull TextView weightLast, @NonNull TextView weightStandard,
                                               @NonNull TextView weightStart) {
        this.root = root;
        this.bmiView = bmiView;
        this.avatar = avatar;
        this.bmiIndicatorBottom = bmiIndicatorBottom;
        this.bmiIndicatorTop = bmiIndicatorTop;
        this.gender = gender;
        this.memberSign = memberSign;
        this.vip = vip;
        this.weightTips = weightTips;
        this.bmiLayout = bmiLayout;
        this.bmiIndicatorLayout = bmiIndicatorLayout;
        this.memberInfoLayout = memberInfoLayout;
        this.memberRemarksLayout = memberRemarksLayout;
        this.memberSignLayout = memberSignLayout;
        this.memberRemarksRelative = memberRemarksRelative;
        this.bmiColorLayout = bmiColorLayout;
        this.bmiStandardColorLayout = bmiStandardColorLayout;
        this.bmiStartColorLayout = bmiStartColorLayout;
        this.bmiLast = bmiLast;
        this.bmiStandard = bmiStandard;
        this.bmiStart = bmiStart;
        this.leader = leader;
        this.memberInfo = memberInfo;
        this.memberRemarks = memberRemarks;
        this.memberRemarksTime = memberRemarksTime;
        this.memberSignText = memberSignText;
        this.memberTime = memberTime;
        this.name = name;
        this.number = number;
        this.weightChange = weightChange;
        this.weightGap = weightGap;
        this.weightLast = weightLast;
        this.weightStandard = weightStandard;
        this.weightStart = weightStart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutGroupMemberInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without a container's layout params and stays
        // unattached; the caller must add getRoot() to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGroupMemberInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // parent is passed only so the root gets layout params generated for it. attachToRoot is
        // false, so attaching happens solely through addView below, which requires a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_group_member_info_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGroupMemberInfoHeaderBinding bind(@NonNull View rootView) {
        // On a missing child view, falls through to report its resource name.
        int id;
        // id is reassigned before every lookup, so after a break it still holds the id that came
        // back null. The lookups run in alphabetical order of id name, which decides what is
        // reported when several views are absent. With iv_vip and tv_name both missing, the block
        // exits at iv_vip and never reaches tv_name, so the exception names iv_vip.
        missingId:
        {
            id = R.id.bmi_view;
            // findChildViewById returns null rather than throwing when no child has the id. Its
            // result type is taken from the variable it is assigned to, so a view of another class
            // under bmi_view fails here with a ClassCastException instead of reaching the null
            // check.
            CommonBmiView bmiView = ViewBindings.findChildViewById(rootView, id);
            if (bmiView == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_bmi_indicator_b;
            ImageView bmiIndicatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (bmiIndicatorBottom == null) {
                break missingId;
            }

            id = R.id.iv_bmi_indicator_t;
            ImageView bmiIndicatorTop = ViewBindings.findChildViewById(rootView, id);
            if (bmiIndicatorTop == null) {
                break missingId;
            }

            id = R.id.iv_gender;
            ImageView gender = ViewBindings.findChildViewById(rootView, id);
            if (gender == null) {
                break missingId;
            }

            id = R.id.iv_member_sign;
            ImageView memberSign = ViewBindings.findChildViewById(rootView, id);
            if (memberSign == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView vip = ViewBindings.findChildViewById(rootView, id);
            if (vip == null) {
                break missingId;
            }

            id = R.id.iv_weight_tips;
            ImageView weightTips = ViewBindings.findChildViewById(rootView, id);
            if (weightTips == null) {
                break missingId;
            }

            // ll_bmi and ll_bmi_indicator are distinct ids; because ll_bmi sorts first, a layout
            // missing both reports ll_bmi.
            id = R.id.ll_bmi;
            LinearLayout bmiLayout = ViewBindings.findChildViewById(rootView, id);
            if (bmiLayout == null) {
                break missingId;
            }

            id = R.id.ll_bmi_indicator;
            LinearLayout bmiIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (bmiIndicatorLayout == null) {
                break missingId;
            }

            id = R.id.ll_member_info;
            LinearLayout memberInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (memberInfoLayout == null) {
                break missingId;
            }

            id = R.id.ll_member_remarks;
            LinearLayout memberRemarksLayout = ViewBindings.findChildViewById(rootView, id);
            if (memberRemarksLayout == null) {
                break missingId;
            }

            id = R.id.ll_member_sign;
            LinearLayout memberSignLayout = ViewBindings.findChildViewById(rootView, id);
            if (memberSignLayout == null) {
                break missingId;
            }

            // rl_member_remarks is a RelativeLayout, while the three rll_ ids that follow are
            // RoundLinearLayouts; rl_ sorts ahead of rll_ because the underscore comes before the
            // letter l.
            id = R.id.rl_member_remarks;
            RelativeLayout memberRemarksRelative = ViewBindings.findChildViewById(rootView, id);
            if (memberRemarksRelative == null) {
                break missingId;
            }

            id = R.id.rll_bmi_color;
            RoundLinearLayout bmiColorLayout = ViewBindings.findChildViewById(rootView, id);
            if (bmiColorLayout == null) {
                break missingId;
            }

            id = R.id.rll_bmi_standard_color;
            RoundLinearLayout bmiStandardColorLayout = ViewBindings.findChildViewById(rootView, id);
            if (bmiStandardColorLayout == null) {
                break missingId;
            }

            id = R.id.rll_bmi_start_color;
            RoundLinearLayout bmiStartColorLayout = ViewBindings.findChildViewById(rootView, id);
            if (bmiStartColorLayout == null) {
                break missingId;
            }

            // The sixteen TextView lookups start here and run through tv_weight_start; only the
            // variable names tell them apart, so each must reach the matching constructor
            // parameter.
            id = R.id.tv_bmi_last;
            TextView bmiLast = ViewBindings.findChildViewById(rootView, id);
            if (bmiLast == null) {
                break missingId;
            }

            id = R.id.tv_bmi_standard;
            TextView bmiStandard = ViewBindings.findChildViewById(rootView, id);
            if (bmiStandard == null) {
                break missingId;
            }

            id = R.id.tv_bmi_start;
            TextView bmiStart = ViewBindings.findChildViewById(rootView, id);
            if (bmiStart == null) {
                break missingId;
            }

            id = R.id.tv_leader;
            TextView leader = ViewBindings.findChildViewById(rootView, id);
            if (leader == null) {
                break missingId;
            }

            id = R.id.tv_member_info;
            TextView memberInfo = ViewBindings.findChildViewById(rootView, id);
            if (memberInfo == null) {
                break missingId;
            }

            id = R.id.tv_member_remarks;
            TextView memberRemarks = ViewBindings.findChildViewById(rootView, id);
            if (memberRemarks == null) {
                break missingId;
            }

            // tv_member_remarks_time follows tv_member_remarks because a name that is a prefix of
            // another sorts before it.
            id = R.id.tv_member_remarks_time;
            TextView memberRemarksTime = ViewBindings.findChildViewById(rootView, id);
            if (memberRemarksTime == null) {
                break missingId;
            }

            // Read into memberSignText, not memberSign, which already holds the ImageView found
            // under iv_member_sign above.
            id = R.id.tv_member_sign;
            TextView memberSignText = ViewBindings.findChildViewById(rootView, id);
            if (memberSignText == null) {
                break missingId;
            }

            id = R.id.tv_member_time;
            TextView memberTime = ViewBindings.findChildViewById(rootView, id);
            if (memberTime == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The id tv_no feeds the field number; renaming either one means keeping this line in
            // step.
            id = R.id.tv_no;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            id = R.id.tv_weight_change;
            TextView weightChange = ViewBindings.findChildViewById(rootView, id);
            if (weightChange == null) {
                break missingId;
            }

            id = R.id.tv_weight_gap;
            TextView weightGap = ViewBindings.findChildViewById(rootView, id);
            if (weightGap == null) {
                break missingId;
            }

            id = R.id.tv_weight_last;
            TextView weightLast = ViewBindings.findChildViewById(rootView, id);
            if (weightLast == null) {
                break missingId;
            }

            id = R.id.tv_weight_standard;
            TextView weightStandard = ViewBindings.findChildViewById(rootView, id);
            if (weightStandard == null) {
                break missingId;
            }

            id = R.id.tv_weight_start;
            TextView weightStart = ViewBindings.findChildViewById(rootView, id);
            if (weightStart == null) {
                break missingId;
            }

            // Requires the layout's root element to be a LinearLayout, or the cast throws
            // ClassCastException. The argument list mirrors the constructor's parameter order
            // exactly, and here that also matches lookup order: memberRemarksRelative comes just
            // before the three RoundLinearLayouts.
            return new LayoutGroupMemberInfoHeaderBinding((LinearLayout) rootView, bmiView, avatar,
                    bmiIndicatorBottom, bmiIndicatorTop, gender, memberSign, vip, weightTips,
                    bmiLayout, bmiIndicatorLayout, memberInfoLayout, memberRemarksLayout,
                    memberSignLayout, memberRemarksRelative, bmiColorLayout,
                    bmiStandardColorLayout, bmiStartColorLayout, bmiLast, bmiStandard, bmiStart,
                    leader, memberInfo, memberRemarks, memberRemarksTime, memberSignText, memberTime,
                    name, number, weightChange, weightGap, weightLast, weightStandard, weightStart);
        }
        // getResourceName gives the full package:type/entry form, so a missing iv_avatar yields a
        // message ending in id/iv_avatar, which points straight at the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so a missing view surfaces as that type, with the
        // resource name carried in its message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
