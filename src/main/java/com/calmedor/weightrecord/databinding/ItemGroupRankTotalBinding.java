/*
 * Creates typed references to the views of the item_group_rank_total row layout so callers can
 * reach them without their own id lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up every required child by resource id in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that names it. Only when all are
 * found does it call the private constructor, which stores each view. getRoot returns the outer
 * LinearLayout, which is the view to attach or return from an adapter.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.NoPaddingTextView;
import com.calmedor.weightrecord.ui.widget.CommonDividerView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * all 33 stored views are non-null once an instance exists.
 */
public final class ItemGroupRankTotalBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It holds the same object as rootLinearLayoutAlias,
     * since bind passes the cast root view for both.
     */
    @NonNull
    private final LinearLayout rootLinearLayout;

    @NonNull
    public final ConstraintLayout groupMemLayout;

    @NonNull
    public final ConstraintLayout targetLayout;

    @NonNull
    public final ConstraintLayout totalDetailLayout;

    @NonNull
    public final FrameLayout rankFrame;

    @NonNull
    public final ImageView guideIcon;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final AppCompatImageView expandImage;

    @NonNull
    public final ImageView rankImage;

    @NonNull
    public final ImageView vipLabelImage;

    /**
     * Not a child lookup: bind fills this with the root view itself cast to LinearLayout, so it is
     * the same view getRoot returns.
     */
    @NonNull
    public final LinearLayout rootLinearLayoutAlias;

    @NonNull
    public final LinearLayout signPercentLayout;

    @NonNull
    public final LinearLayout totalDetailLinearLayout;

    @NonNull
    public final LinearLayout weightDesLayout;

    /**
     * The declared view types, such as NoPaddingTextView here and plain TextView elsewhere, must
     * match the classes used in the layout, or the assignment in bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final NoPaddingTextView changeRateText;

    @NonNull
    public final NoPaddingTextView changeRateValueText;

    @NonNull
    public final NoPaddingTextView dayAverChangeText;

    @NonNull
    public final NoPaddingTextView dayAverChangeValueText;

    @NonNull
    public final NoPaddingTextView initWeightText;

    @NonNull
    public final NoPaddingTextView initWeightTimeText;

    @NonNull
    public final NoPaddingTextView monthChangeText;

    @NonNull
    public final NoPaddingTextView monthChangeValueText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView onlyWeightText;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final TextView signDayValueText;

    @NonNull
    public final TextView signFinishPercentText;

    @NonNull
    public final NoPaddingTextView targetWeightText;

    @NonNull
    public final NoPaddingTextView targetWeightTimeText;

    @NonNull
    public final TextView totalDayValueText;

    @NonNull
    public final TextView totalDesText;

    @NonNull
    public final TextView weightDesText;

    @NonNull
    public final CommonDividerView dividerLine;

    /**
     * Stores each argument unchanged in the field of the same name; argument order must match the
     * call in bind, since several neighbouring parameters share a type and a swap would still
     * compile.
     */
    private ItemGroupRankTotalBinding(@NonNull LinearLayout rootLinearLayout, @NonNull ConstraintLayout groupMemLayout,
            @NonNull ConstraintLayout targetLayout, @NonNull ConstraintLayout totalDetailLayout,
            @NonNull FrameLayout rankFrame, @NonNull ImageView guideIcon, @NonNull ImageView avatarImage,
            @NonNull AppCompatImageView expandImage, @NonNull ImageView rankImage,
            @NonNull ImageView vipLabelImage, @NonNull LinearLayout rootLinearLayoutAlias,
            @NonNull LinearLayout signPercentLayout, @NonNull LinearLayout totalDetailLinearLayout,
            @NonNull LinearLayout weightDesLayout, @NonNull NoPaddingTextView changeRateText,
            @NonNull NoPaddingTextView changeRateValueText, @NonNull NoPaddingTextView dayAverChangeText,
            @NonNull NoPaddingTextView dayAverChangeValueText, @NonNull NoPaddingTextView initWeightText,
            @NonNull NoPaddingTextView initWeightTimeText, @NonNull NoPaddingTextView monthChangeText,
            @NonNull NoPaddingTextView monthChangeValueText, @NonNull TextView nameText,
            @NonNull TextView onlyWeightText, @NonNull TextView rankText,
            @NonNull TextView signDayValueText, @NonNull TextView signFinishPercentText,
            @NonNull NoPaddingTextView targetWeightText, @NonNull NoPaddingTextView targetWeightTimeText,
            @NonNull TextView totalDayValueText, @NonNull TextView totalDesText,
            @NonNull TextView weightDesText, @NonNull CommonDividerView dividerLine) {
        // The root is the object that getRoot hands back to callers.
        this.rootLinearLayout = rootLinearLayout;
        this.groupMemLayout = groupMemLayout;
        this.targetLayout = targetLayout;
        this.totalDetailLayout = totalDetailLayout;
        this.rankFrame = rankFrame;
        this.guideIcon = guideIcon;
        this.avatarImage = avatarImage;
        this.expandImage = expandImage;
        this.rankImage = rankImage;
        this.vipLabelImage = vipLabelImage;
        // Receives the same LinearLayout as rootLinearLayout, so the two fields cannot differ.
        this.rootLinearLayoutAlias = rootLinearLayoutAlias;
        this.signPercentLayout = signPercentLayout;
        this.totalDetailLinearLayout = totalDetailLinearLayout;
        this.weightDesLayout = weightDesLayout;
        this.changeRateText = changeRateText;
        this.changeRateValueText = changeRateValueText;
        this.dayAverChangeText = dayAverChangeText;
        this.dayAverChangeValueText = dayAverChangeValueText;
        this.initWeightText = initWeightText;
        this.initWeightTimeText = initWeightTimeText;
        this.monthChangeText = monthChangeText;
        this.monthChangeValueText = monthChangeValueText;
        this.nameText = nameText;
        this.onlyWeightText = onlyWeightText;
        this.rankText = rankText;
        this.signDayValueText = signDayValueText;
        this.signFinishPercentText = signFinishPercentText;
        this.targetWeightText = targetWeightText;
        this.targetWeightTimeText = targetWeightTimeText;
        this.totalDayValueText = totalDayValueText;
        this.totalDesText = totalDesText;
        this.weightDesText = weightDesText;
        this.dividerLine = dividerLine;
    }

    /**
     * Returns the outer LinearLayout that bind received, never a child view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLinearLayout;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent
     * until the caller adds it somewhere.
     */
    @NonNull
    public static ItemGroupRankTotalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static ItemGroupRankTotalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachment even when a parent is given, so the parent only supplies
        // layout params here; attaching is done separately just below.
        View root = inflater.inflate(R.layout.item_group_rank_total, parent, false);
        if (attachToParent) {
            // Attaches only after inflation succeeds and before bind runs, so a view missing from
            // the layout is reported after the row is already in the parent.
            parent.addView(root);
        }
        // The view lookups and the missing-view check all happen in bind, so both inflate paths
        // fail the same way.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree has the expected ids; rootView itself must be a LinearLayout
     * because it is cast for the root fields.
     */
    @NonNull
    public static ItemGroupRankTotalBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Each lookup first stores its resource id in id and then breaks on null, so after a break
        // id still holds the id that was not found and the exception below can name it.
        missingId: {
            id = R.id.cl_group_mem;
            // findChildViewById searches the views under rootView, so an id that belongs only to
            // rootView itself would not be found here.
            ConstraintLayout groupMemLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupMemLayout == null) {
                break missingId;
            }

            id = R.id.cl_target;
            ConstraintLayout targetLayout = ViewBindings.findChildViewById(rootView, id);
            if (targetLayout == null) {
                break missingId;
            }

            id = R.id.cl_total_detail;
            ConstraintLayout totalDetailLayout = ViewBindings.findChildViewById(rootView, id);
            if (totalDetailLayout == null) {
                break missingId;
            }

            id = R.id.fl_rank;
            FrameLayout rankFrame = ViewBindings.findChildViewById(rootView, id);
            if (rankFrame == null) {
                break missingId;
            }

            id = R.id.ic_guide;
            ImageView guideIcon = ViewBindings.findChildViewById(rootView, id);
            if (guideIcon == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.iv_expand;
            // The result is assigned to AppCompatImageView rather than ImageView, so the layout
            // must use that class or a subclass for this id.
            AppCompatImageView expandImage = ViewBindings.findChildViewById(rootView, id);
            if (expandImage == null) {
                break missingId;
            }

            id = R.id.iv_rank;
            ImageView rankImage = ViewBindings.findChildViewById(rootView, id);
            if (rankImage == null) {
                break missingId;
            }

            id = R.id.iv_vip_label;
            ImageView vipLabelImage = ViewBindings.findChildViewById(rootView, id);
            if (vipLabelImage == null) {
                break missingId;
            }

            // This cast runs after the first nine lookups, so a root that is not a LinearLayout is
            // reported only when those nine views are present; a missing one among them gives the
            // NullPointerException first.
            LinearLayout rootLinearLayout = (LinearLayout) rootView;

            // From here the lookups cover the nested LinearLayouts and then the text views, still
            // breaking at the first null.
            id = R.id.ll_sign_percent;
            LinearLayout signPercentLayout = ViewBindings.findChildViewById(rootView, id);
            if (signPercentLayout == null) {
                break missingId;
            }

            id = R.id.ll_total_detail;
            LinearLayout totalDetailLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (totalDetailLinearLayout == null) {
                break missingId;
            }

            id = R.id.ll_weight_des;
            LinearLayout weightDesLayout = ViewBindings.findChildViewById(rootView, id);
            if (weightDesLayout == null) {
                break missingId;
            }

            id = R.id.tv_change_rate;
            NoPaddingTextView changeRateText = ViewBindings.findChildViewById(rootView, id);
            if (changeRateText == null) {
                break missingId;
            }

            id = R.id.tv_change_rate_value;
            NoPaddingTextView changeRateValueText = ViewBindings.findChildViewById(rootView, id);
            if (changeRateValueText == null) {
                break missingId;
            }

            id = R.id.tv_day_aver_change;
            NoPaddingTextView dayAverChangeText = ViewBindings.findChildViewById(rootView, id);
            if (dayAverChangeText == null) {
                break missingId;
            }

            id = R.id.tv_day_aver_change_value;
            NoPaddingTextView dayAverChangeValueText = ViewBindings.findChildViewById(rootView, id);
            if (dayAverChangeValueText == null) {
                break missingId;
            }

            id = R.id.tv_init_weight;
            NoPaddingTextView initWeightText = ViewBindings.findChildViewById(rootView, id);
            if (initWeightText == null) {
                break missingId;
            }

            id = R.id.tv_init_weight_time;
            NoPaddingTextView initWeightTimeText = ViewBindings.findChildViewById(rootView, id);
            if (initWeightTimeText == null) {
                break missingId;
            }

            id = R.id.tv_month_change;
            NoPaddingTextView monthChangeText = ViewBindings.findChildViewById(rootView, id);
            if (monthChangeText == null) {
                break missingId;
            }

            id = R.id.tv_month_change_value;
            NoPaddingTextView monthChangeValueText = ViewBindings.findChildViewById(rootView, id);
            if (monthChangeValueText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            // From here the text views are plain TextView, which NoPaddingTextView instances may
            // also satisfy if it extends TextView.
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_only_weight;
            TextView onlyWeightText = ViewBindings.findChildViewById(rootView, id);
            if (onlyWeightText == null) {
                break missingId;
            }

            id = R.id.tv_rank;
            TextView rankText = ViewBindings.findChildViewById(rootView, id);
            if (rankText == null) {
                break missingId;
            }

            id = R.id.tv_sign_day_value;
            TextView signDayValueText = ViewBindings.findChildViewById(rootView, id);
            if (signDayValueText == null) {
                break missingId;
            }

            id = R.id.tv_sign_finish_percent;
            TextView signFinishPercentText = ViewBindings.findChildViewById(rootView, id);
            if (signFinishPercentText == null) {
                break missingId;
            }

            id = R.id.tv_target_weight;
            NoPaddingTextView targetWeightText = ViewBindings.findChildViewById(rootView, id);
            if (targetWeightText == null) {
                break missingId;
            }

            id = R.id.tv_target_weight_time;
            NoPaddingTextView targetWeightTimeText = ViewBindings.findChildViewById(rootView, id);
            if (targetWeightTimeText == null) {
                break missingId;
            }

            id = R.id.tv_total_day_value;
            TextView totalDayValueText = ViewBindings.findChildViewById(rootView, id);
            if (totalDayValueText == null) {
                break missingId;
            }

            id = R.id.tv_total_des;
            TextView totalDesText = ViewBindings.findChildViewById(rootView, id);
            if (totalDesText == null) {
                break missingId;
            }

            id = R.id.tv_weight_des;
            TextView weightDesText = ViewBindings.findChildViewById(rootView, id);
            if (weightDesText == null) {
                break missingId;
            }

            id = R.id.view_line;
            // This is the last lookup; reaching the constructor call proves that every id was
            // found.
            CommonDividerView dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            // rootView is cast a second time for the private root field, while the earlier cast
            // value goes into rootLinearLayoutAlias; both are the same object.
            return new ItemGroupRankTotalBinding((LinearLayout) rootView, groupMemLayout,
                    targetLayout, totalDetailLayout, rankFrame, guideIcon, avatarImage,
                    expandImage, rankImage, vipLabelImage, rootLinearLayout, signPercentLayout,
                    totalDetailLinearLayout, weightDesLayout, changeRateText, changeRateValueText,
                    dayAverChangeText, dayAverChangeValueText, initWeightText, initWeightTimeText,
                    monthChangeText, monthChangeValueText, nameText, onlyWeightText, rankText,
                    signDayValueText, signFinishPercentText, targetWeightText,
                    targetWeightTimeText, totalDayValueText, totalDesText, weightDesText,
                    dividerLine);
        }
        // Reached only through a break, so id always names a view that was not found under
        // rootView. getResourceName gives the qualified name, for example
        // "com.calmedor.weightrecord:id/tv_name" when tv_name is the first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as an unchecked NullPointerException from bind or inflate, so
        // callers get no checked exception to handle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
