/*
 * Binds the target-widget configuration layout, a LinearLayout root with twenty-seven required
 * children, to typed public fields. Inflate builds the tree from the layout resource and hands it
 * to bind. Bind resolves the children by id in the order listed and calls the private constructor
 * only once all are found; the first miss throws a NullPointerException that names that id. Unlike
 * the other bindings here, several fields carry names that differ from their ids and constructor
 * parameters, so the constructor's assignments are what tie each view to its field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppActionItemView;
import com.calmedor.weightrecord.ui.widget.check.AppTextCheckView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityAppWidgetConfigTargetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextCheckView atcvTargetCenter01;

  @NonNull
  public final AppTextCheckView atcvTargetCenter02;

  @NonNull
  public final AppTextCheckView atcvTargetRight01;

  @NonNull
  public final AppTextCheckView atcvTargetRight02;

  @NonNull
  public final FrameLayout flTargetStyle01;

  @NonNull
  public final FrameLayout flTargetStyle02;

  @NonNull
  public final ImageView ivTargetAvatar01;

  @NonNull
  public final ImageView ivTargetAvatar02;

  /**
   * Holds the view with id iv_target_progress_01, passed in as ivTargetProgress01, so Max here
   * pairs with suffix 01.
   */
  @NonNull
  public final ImageView ivTargetMaxProgress;

  /**
   * Holds iv_target_progress_02. Both progress arguments are ImageView, so swapping them in bind
   * would exchange these two fields without any compile error.
   */
  @NonNull
  public final ImageView ivTargetMinProgress;

  /**
   * Typed as RoundLinearLayout even though its id is iv_target_style_01, so only RoundLinearLayout
   * and ViewGroup methods are available on it, not ImageView ones.
   */
  @NonNull
  public final RoundLinearLayout ivTargetStyle01;

  @NonNull
  public final RoundLinearLayout ivTargetStyle02;

  @NonNull
  public final LinearLayout llTargetCenter;

  @NonNull
  public final LinearLayout llTargetRight;

  @NonNull
  public final AppActionItemView llWidgetLink;

  @NonNull
  public final RoundLinearLayout rllTargetMax;

  @NonNull
  public final RoundLinearLayout rllTargetMin;

  /**
   * Filled from the view with id rv_color, through the constructor parameter rvColor.
   */
  @NonNull
  public final RecyclerView rvTargetColor;

  @NonNull
  public final TitleView titleView;

  /**
   * Filled from tv_target_center, a FontWeightTextView, through the constructor parameter
   * tvTargetCenter.
   */
  @NonNull
  public final FontWeightTextView tvStyleTitle;

  /**
   * Filled from tv_target_left. In the same way, tvTargetRightLabel comes from tv_target_right.
   */
  @NonNull
  public final TextView tvTargetLeftLabel;

  @NonNull
  public final TextView tvTargetLeftUnit;

  @NonNull
  public final TextView tvTargetLeftValue;

  @NonNull
  public final TextView tvTargetNum;

  @NonNull
  public final TextView tvTargetNumUnit;

  @NonNull
  public final TextView tvTargetRightLabel;

  @NonNull
  public final TextView tvTargetRightValue;

  /**
   * Parameters are positional and many share a type: seven TextView, four ImageView and four
   * RoundLinearLayout. The argument order in bind must match this list exactly, because a mismatch
   * still compiles and binds the wrong view.
   */
  private ActivityAppWidgetConfigTargetBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextCheckView atcvTargetCenter01, @NonNull AppTextCheckView atcvTargetCenter02,
      @NonNull AppTextCheckView atcvTargetRight01, @NonNull AppTextCheckView atcvTargetRight02,
      @NonNull FrameLayout flTargetStyle01, @NonNull FrameLayout flTargetStyle02,
      @NonNull ImageView ivTargetAvatar01, @NonNull ImageView ivTargetAvatar02,
      @NonNull ImageView ivTargetProgress01, @NonNull ImageView ivTargetProgress02,
      @NonNull RoundLinearLayout ivTargetStyle01, @NonNull RoundLinearLayout ivTargetStyle02,
      @NonNull LinearLayout llTargetCenter, @NonNull LinearLayout llTargetRight,
      @NonNull AppActionItemView llWidgetLink, @NonNull RoundLinearLayout rllTargetMax,
      @NonNull RoundLinearLayout rllTargetMin, @NonNull RecyclerView rvColor,
      @NonNull TitleView titleView, @NonNull FontWeightTextView tvTargetCenter,
      @NonNull TextView tvTargetLeft, @NonNull TextView tvTargetLeftUnit,
      @NonNull TextView tvTargetLeftValue, @NonNull TextView tvTargetNum,
      @NonNull TextView tvTargetNumUnit, @NonNull TextView tvTargetRight,
      @NonNull TextView tvTargetRightValue) {
    this.rootView = rootView;
    this.atcvTargetCenter01 = atcvTargetCenter01;
    this.atcvTargetCenter02 = atcvTargetCenter02;
    this.atcvTargetRight01 = atcvTargetRight01;
    this.atcvTargetRight02 = atcvTargetRight02;
    this.flTargetStyle01 = flTargetStyle01;
    this.flTargetStyle02 = flTargetStyle02;
    this.ivTargetAvatar01 = ivTargetAvatar01;
    this.ivTargetAvatar02 = ivTargetAvatar02;
    // From here the field names stop mirroring the parameter names for some views. When adding or
    // renaming a view, check the assignment as well as the field declaration.
    this.ivTargetMaxProgress = ivTargetProgress01;
    this.ivTargetMinProgress = ivTargetProgress02;
    this.ivTargetStyle01 = ivTargetStyle01;
    this.ivTargetStyle02 = ivTargetStyle02;
    this.llTargetCenter = llTargetCenter;
    this.llTargetRight = llTargetRight;
    this.llWidgetLink = llWidgetLink;
    this.rllTargetMax = rllTargetMax;
    this.rllTargetMin = rllTargetMin;
    this.rvTargetColor = rvColor;
    this.titleView = titleView;
    this.tvStyleTitle = tvTargetCenter;
    this.tvTargetLeftLabel = tvTargetLeft;
    this.tvTargetLeftUnit = tvTargetLeftUnit;
    this.tvTargetLeftValue = tvTargetLeftValue;
    this.tvTargetNum = tvTargetNum;
    this.tvTargetNumUnit = tvTargetNumUnit;
    this.tvTargetRightLabel = tvTargetRight;
    this.tvTargetRightValue = tvTargetRightValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppWidgetConfigTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppWidgetConfigTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout's own root rather than parent. That
    // root is what bind casts and wraps.
    View root = inflater.inflate(R.layout.activity_app_widget_config_target, parent, false);
    if (attachToParent) {
      // Here parent must be non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppWidgetConfigTargetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With 27 lookups in sequence, the view reported is the earliest missing id in this order. For
    // example, if rv_color and title_view were both absent, id would be R.id.rv_color at the
    // break, since that is the eighteenth lookup and title_view the nineteenth.
    missingId: {
      id = R.id.atcv_target_center_01;
      AppTextCheckView atcvTargetCenter01 = ViewBindings.findChildViewById(rootView, id);
      if (atcvTargetCenter01 == null) {
        break missingId;
      }

      id = R.id.atcv_target_center_02;
      AppTextCheckView atcvTargetCenter02 = ViewBindings.findChildViewById(rootView, id);
      if (atcvTargetCenter02 == null) {
        break missingId;
      }

      id = R.id.atcv_target_right_01;
      AppTextCheckView atcvTargetRight01 = ViewBindings.findChildViewById(rootView, id);
      if (atcvTargetRight01 == null) {
        break missingId;
      }

      id = R.id.atcv_target_right_02;
      AppTextCheckView atcvTargetRight02 = ViewBindings.findChildViewById(rootView, id);
      if (atcvTargetRight02 == null) {
        break missingId;
      }

      id = R.id.fl_target_style_01;
      FrameLayout flTargetStyle01 = ViewBindings.findChildViewById(rootView, id);
      if (flTargetStyle01 == null) {
        break missingId;
      }

      id = R.id.fl_target_style_02;
      FrameLayout flTargetStyle02 = ViewBindings.findChildViewById(rootView, id);
      if (flTargetStyle02 == null) {
        break missingId;
      }

      id = R.id.iv_target_avatar_01;
      ImageView ivTargetAvatar01 = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetAvatar01 == null) {
        break missingId;
      }

      id = R.id.iv_target_avatar_02;
      ImageView ivTargetAvatar02 = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetAvatar02 == null) {
        break missingId;
      }

      id = R.id.iv_target_progress_01;
      ImageView ivTargetProgress01 = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetProgress01 == null) {
        break missingId;
      }

      id = R.id.iv_target_progress_02;
      ImageView ivTargetProgress02 = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetProgress02 == null) {
        break missingId;
      }

      id = R.id.iv_target_style_01;
      RoundLinearLayout ivTargetStyle01 = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetStyle01 == null) {
        break missingId;
      }

      id = R.id.iv_target_style_02;
      RoundLinearLayout ivTargetStyle02 = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetStyle02 == null) {
        break missingId;
      }

      id = R.id.ll_target_center;
      LinearLayout llTargetCenter = ViewBindings.findChildViewById(rootView, id);
      if (llTargetCenter == null) {
        break missingId;
      }

      id = R.id.ll_target_right;
      LinearLayout llTargetRight = ViewBindings.findChildViewById(rootView, id);
      if (llTargetRight == null) {
        break missingId;
      }

      id = R.id.ll_widget_link;
      AppActionItemView llWidgetLink = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetLink == null) {
        break missingId;
      }

      id = R.id.rll_target_max;
      RoundLinearLayout rllTargetMax = ViewBindings.findChildViewById(rootView, id);
      if (rllTargetMax == null) {
        break missingId;
      }

      id = R.id.rll_target_min;
      RoundLinearLayout rllTargetMin = ViewBindings.findChildViewById(rootView, id);
      if (rllTargetMin == null) {
        break missingId;
      }

      // The id searched here is rv_color. Renaming it in the layout to match the field name
      // rvTargetColor would make this lookup return null and bind throw.
      id = R.id.rv_color;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_target_center;
      // The result of findChildViewById is cast to the variable's type when it is assigned. A view
      // of another type under tv_target_center therefore throws ClassCastException here instead of
      // returning null, and the same holds for every typed lookup in this method.
      FontWeightTextView tvTargetCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetCenter == null) {
        break missingId;
      }

      id = R.id.tv_target_left;
      TextView tvTargetLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetLeft == null) {
        break missingId;
      }

      id = R.id.tv_target_left_unit;
      TextView tvTargetLeftUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetLeftUnit == null) {
        break missingId;
      }

      id = R.id.tv_target_left_value;
      TextView tvTargetLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetLeftValue == null) {
        break missingId;
      }

      id = R.id.tv_target_num;
      TextView tvTargetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetNum == null) {
        break missingId;
      }

      id = R.id.tv_target_num_unit;
      TextView tvTargetNumUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetNumUnit == null) {
        break missingId;
      }

      id = R.id.tv_target_right;
      TextView tvTargetRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetRight == null) {
        break missingId;
      }

      id = R.id.tv_target_right_value;
      TextView tvTargetRightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetRightValue == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed. The LinearLayout cast throws ClassCastException
      // if the bound root is of a different type.
      return new ActivityAppWidgetConfigTargetBinding((LinearLayout) rootView, atcvTargetCenter01,
          atcvTargetCenter02, atcvTargetRight01, atcvTargetRight02, flTargetStyle01, flTargetStyle02,
          ivTargetAvatar01, ivTargetAvatar02, ivTargetProgress01, ivTargetProgress02,
          ivTargetStyle01, ivTargetStyle02, llTargetCenter, llTargetRight, llWidgetLink,
          rllTargetMax, rllTargetMin, rvColor, titleView, tvTargetCenter, tvTargetLeft,
          tvTargetLeftUnit, tvTargetLeftValue, tvTargetNum, tvTargetNumUnit, tvTargetRight,
          tvTargetRightValue);
    }
    // The message carries the full resource name, so a failure names the missing view by its
    // layout id rather than by its field. This matters for fields such as tvStyleTitle or
    // ivTargetMaxProgress, whose names do not match their ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
