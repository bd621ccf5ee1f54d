/*
 * Binds the item_select_target layout: a ConstraintLayout root containing a guide image, a
 * RoundLinearLayout container and five text views. inflate inflates the layout and calls bind,
 * which checks seven IDs in sequence and builds the binding only once every lookup has produced a
 * view. The fields are final and public, so callers read them directly and cannot replace them
 * with other views.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemSelectTargetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView guideImage;

  /**
   * RoundLinearLayout is the app's own view class; the view with ID rl_content in this layout must
   * be of that class.
   */
  @NonNull
  public final RoundLinearLayout contentLayout;

  @NonNull
  public final TextView completePercentText;

  @NonNull
  public final TextView initWeightText;

  @NonNull
  public final TextView planDurationText;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final TextView targetWeightText;

  /**
   * Only bind calls this, after all seven views were found, so each stored field refers to a real
   * child of rootView.
   */
  private ItemSelectTargetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView guideImage, @NonNull RoundLinearLayout contentLayout,
      @NonNull TextView completePercentText, @NonNull TextView initWeightText,
      @NonNull TextView planDurationText, @NonNull TextView targetText,
      @NonNull TextView targetWeightText) {
    this.rootView = rootView;
    this.guideImage = guideImage;
    this.contentLayout = contentLayout;
    this.completePercentText = completePercentText;
    this.initWeightText = initWeightText;
    this.planDurationText = planDurationText;
    this.targetText = targetText;
    this.targetWeightText = targetWeightText;
  }

  /**
   * Exposes the root with its concrete ConstraintLayout type, the same object bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the returned view is the layout root, which
    // bind then casts; the parent is added to only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTargetBinding bind(@NonNull View rootView) {
    // Each missing required child view breaks out to the error below.
    int id;
    // Lookups go iv_guide, rl_content, tv_complete_percent, tv_init_weight, tv_plan_duration,
    // tv_target, tv_target_weight. If tv_init_weight is missing, the first three succeed, id
    // becomes tv_init_weight, and the last three are skipped.
    missingId: {
      id = R.id.iv_guide;
      AppCompatImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      // rl_content is also looked up by the weight-relative item binding; each binding searches
      // only its own root's children.
      id = R.id.rl_content;
      RoundLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_complete_percent;
      TextView completePercentText = ViewBindings.findChildViewById(rootView, id);
      if (completePercentText == null) {
        break missingId;
      }

      id = R.id.tv_init_weight;
      TextView initWeightText = ViewBindings.findChildViewById(rootView, id);
      if (initWeightText == null) {
        break missingId;
      }

      id = R.id.tv_plan_duration;
      TextView planDurationText = ViewBindings.findChildViewById(rootView, id);
      if (planDurationText == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView targetText = ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
        break missingId;
      }

      id = R.id.tv_target_weight;
      TextView targetWeightText = ViewBindings.findChildViewById(rootView, id);
      if (targetWeightText == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new ItemSelectTargetBinding((ConstraintLayout) rootView, guideImage, contentLayout,
          completePercentText, initWeightText, planDurationText, targetText, targetWeightText);
    }
    // Converts the ID that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
