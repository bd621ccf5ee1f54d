/*
 * Binds layout_danmu_preview, a RelativeLayout root with twenty-three typed references, including
 * the app's CylinderImageView, HomeInputWeightView and RoundLinearLayout views. inflate creates
 * the tree detached, optionally adds it to a parent, and hands it to bind. bind resolves
 * twenty-two IDs one after another and takes the root itself as contentRl. The first missing ID
 * stops the sequence and becomes a NullPointerException naming it. The binding keeps final
 * references, so later changes to the view tree do not update these fields.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.main.HomeInputWeightView;
import com.calmedor.weightrecord.ui.view.CylinderImageView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutDanmuPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because contentRl is the same object, changes made through either field
   * affect one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's CylinderImageView. Whatever sits under bottom_danmu_iv must be assignable
   * to it, or bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CylinderImageView bottomDanmuIv;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final AppCompatImageView bottomThemeBg;

  /**
   * Refers to the root RelativeLayout, the same object getRoot returns, not a child found by ID.
   */
  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final TextView homeTopTargetText;

  @NonNull
  public final ImageView imgTargetComplete;

  @NonNull
  public final ImageView imgTargetWeight;

  @NonNull
  public final AppCompatImageView imgThemeBg;

  /**
   * Held as the app's HomeInputWeightView, so callers reach its own methods through this field
   * without casting.
   */
  @NonNull
  public final HomeInputWeightView inputLayout;

  @NonNull
  public final ImageView ivBmiArrow;

  @NonNull
  public final RelativeLayout layoutLastContrast;

  @NonNull
  public final LinearLayout layoutLastView;

  @NonNull
  public final RelativeLayout layoutTargetDesc;

  @NonNull
  public final RelativeLayout layoutTargetSet;

  /**
   * One of the app-specific layout types here: llBmiSet is a RoundLinearLayout, while the other
   * containers are plain RelativeLayout or LinearLayout.
   */
  @NonNull
  public final RoundLinearLayout llBmiSet;

  @NonNull
  public final RelativeLayout targetInfoRl;

  @NonNull
  public final TextView tvBmiValue;

  @NonNull
  public final TextView tvLastContrast;

  @NonNull
  public final TextView tvSetTarget;

  @NonNull
  public final TextView tvTargetContrast;

  @NonNull
  public final TextView tvTargetContrastDes;

  @NonNull
  public final TextView tvTargetWeight;

  @NonNull
  public final RelativeLayout weightTopRl;

  /**
   * Takes twenty-four parameters: the root first, then the fields in alphabetical order of field
   * name. bind must pass them in exactly this order, since many share a type and a swap would
   * still compile.
   */
  private LayoutDanmuPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CylinderImageView bottomDanmuIv, @NonNull RelativeLayout bottomRl,
      @NonNull AppCompatImageView bottomThemeBg, @NonNull RelativeLayout contentRl,
      @NonNull TextView homeTopTargetText, @NonNull ImageView imgTargetComplete,
      @NonNull ImageView imgTargetWeight, @NonNull AppCompatImageView imgThemeBg,
      @NonNull HomeInputWeightView inputLayout, @NonNull ImageView ivBmiArrow,
      @NonNull RelativeLayout layoutLastContrast, @NonNull LinearLayout layoutLastView,
      @NonNull RelativeLayout layoutTargetDesc, @NonNull RelativeLayout layoutTargetSet,
      @NonNull RoundLinearLayout llBmiSet, @NonNull RelativeLayout targetInfoRl,
      @NonNull TextView tvBmiValue, @NonNull TextView tvLastContrast,
      @NonNull TextView tvSetTarget, @NonNull TextView tvTargetContrast,
      @NonNull TextView tvTargetContrastDes, @NonNull TextView tvTargetWeight,
      @NonNull RelativeLayout weightTopRl) {
    this.rootView = rootView;
    this.bottomDanmuIv = bottomDanmuIv;
    this.bottomRl = bottomRl;
    this.bottomThemeBg = bottomThemeBg;
    this.contentRl = contentRl;
    this.homeTopTargetText = homeTopTargetText;
    this.imgTargetComplete = imgTargetComplete;
    this.imgTargetWeight = imgTargetWeight;
    this.imgThemeBg = imgThemeBg;
    this.inputLayout = inputLayout;
    this.ivBmiArrow = ivBmiArrow;
    this.layoutLastContrast = layoutLastContrast;
    this.layoutLastView = layoutLastView;
    this.layoutTargetDesc = layoutTargetDesc;
    this.layoutTargetSet = layoutTargetSet;
    this.llBmiSet = llBmiSet;
    this.targetInfoRl = targetInfoRl;
    this.tvBmiValue = tvBmiValue;
    this.tvLastContrast = tvLastContrast;
    this.tvSetTarget = tvSetTarget;
    this.tvTargetContrast = tvTargetContrast;
    this.tvTargetContrastDes = tvTargetContrastDes;
    this.tvTargetWeight = tvTargetWeight;
    this.weightTopRl = weightTopRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDanmuPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form; the caller must attach the returned root itself if it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDanmuPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. A true attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_danmu_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDanmuPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each of the twenty-two lookups below sets id before searching, so at a break id names
    // exactly the missing view. For example, a null from iv_bmi_arrow leaves id at
    // R.id.iv_bmi_arrow, and the thirteen lookups after it never run.
    missingId: {
      id = R.id.bottom_danmu_iv;
      CylinderImageView bottomDanmuIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomDanmuIv == null) {
        break missingId;
      }

      id = R.id.bottom_rl;
      RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.bottom_theme_bg;
      AppCompatImageView bottomThemeBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomThemeBg == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, and this cast does not touch id. A
      // root that is not a RelativeLayout throws ClassCastException here, after three successful
      // lookups.
      RelativeLayout contentRl = (RelativeLayout) rootView;

      id = R.id.home_top_target_text;
      TextView homeTopTargetText = ViewBindings.findChildViewById(rootView, id);
      if (homeTopTargetText == null) {
        break missingId;
      }

      id = R.id.img_target_complete;
      ImageView imgTargetComplete = ViewBindings.findChildViewById(rootView, id);
      if (imgTargetComplete == null) {
        break missingId;
      }

      id = R.id.img_target_weight;
      ImageView imgTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (imgTargetWeight == null) {
        break missingId;
      }

      id = R.id.img_theme_bg;
      AppCompatImageView imgThemeBg = ViewBindings.findChildViewById(rootView, id);
      if (imgThemeBg == null) {
        break missingId;
      }

      // The result is checked against HomeInputWeightView on assignment, so a different view class
      // under input_layout throws ClassCastException instead of breaking out.
      id = R.id.input_layout;
      HomeInputWeightView inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_bmi_arrow;
      ImageView ivBmiArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBmiArrow == null) {
        break missingId;
      }

      id = R.id.layout_last_contrast;
      RelativeLayout layoutLastContrast = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastContrast == null) {
        break missingId;
      }

      id = R.id.layout_last_view;
      LinearLayout layoutLastView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastView == null) {
        break missingId;
      }

      id = R.id.layout_target_desc;
      RelativeLayout layoutTargetDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutTargetDesc == null) {
        break missingId;
      }

      id = R.id.layout_target_set;
      RelativeLayout layoutTargetSet = ViewBindings.findChildViewById(rootView, id);
      if (layoutTargetSet == null) {
        break missingId;
      }

      // findChildViewById is generic, so no cast appears here, but a type mismatch still surfaces
      // as ClassCastException on this assignment.
      id = R.id.ll_bmi_set;
      RoundLinearLayout llBmiSet = ViewBindings.findChildViewById(rootView, id);
      if (llBmiSet == null) {
        break missingId;
      }

      id = R.id.target_info_rl;
      RelativeLayout targetInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (targetInfoRl == null) {
        break missingId;
      }

      id = R.id.tv_bmi_value;
      TextView tvBmiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiValue == null) {
        break missingId;
      }

      id = R.id.tv_last_contrast;
      TextView tvLastContrast = ViewBindings.findChildViewById(rootView, id);
      if (tvLastContrast == null) {
        break missingId;
      }

      id = R.id.tv_set_target;
      TextView tvSetTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTarget == null) {
        break missingId;
      }

      id = R.id.tv_target_contrast;
      TextView tvTargetContrast = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetContrast == null) {
        break missingId;
      }

      id = R.id.tv_target_contrast_des;
      TextView tvTargetContrastDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetContrastDes == null) {
        break missingId;
      }

      id = R.id.tv_target_weight;
      TextView tvTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetWeight == null) {
        break missingId;
      }

      // Last lookup; passing it means all twenty-two children were found.
      id = R.id.weight_top_rl;
      RelativeLayout weightTopRl = ViewBindings.findChildViewById(rootView, id);
      if (weightTopRl == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The root appears twice: once cast as rootView
      // and once as contentRl.
      return new LayoutDanmuPreviewBinding((RelativeLayout) rootView, bottomDanmuIv, bottomRl,
          bottomThemeBg, contentRl, homeTopTargetText, imgTargetComplete, imgTargetWeight,
          imgThemeBg, inputLayout, ivBmiArrow, layoutLastContrast, layoutLastView, layoutTargetDesc,
          layoutTargetSet, llBmiSet, targetInfoRl, tvBmiValue, tvLastContrast, tvSetTarget,
          tvTargetContrast, tvTargetContrastDes, tvTargetWeight, weightTopRl);
    }
    // Reached only through a break, so id always holds an ID whose lookup failed, never the
    // root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
