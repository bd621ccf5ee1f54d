/*
 * Binds the item_slim_manager layout, a RoundConstraintLayout card exposing nineteen views found
 * by id plus containerLayout, which is the root itself. The two inflate overloads produce the view
 * tree unattached, optionally add it to a parent, and then call bind; bind is also the entry point
 * for a view inflated elsewhere. bind resolves the ids in a fixed order, and the first null result
 * jumps out of the labeled block to throw a NullPointerException naming that id, so a partly built
 * binding is never returned. Several views are project classes, so each declared field type must
 * match the class the layout uses for that id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.DietCircleView;
import com.calmedor.weightrecord.ui.view.NoPaddingTextView;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.roundimage.RoundImageView;

public final class ItemSlimManagerBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final DietCircleView dietCircleView;

  @NonNull
  public final ImageView guideIcon;

  @NonNull
  public final RoundImageView finishImage;

  @NonNull
  public final AppCompatImageView moreImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final LinearLayout forecastLayout;

  @NonNull
  public final LinearLayout percentLayout;

  /**
   * Same object as rootView; bind assigns both from the one cast root.
   */
  @NonNull
  public final RoundConstraintLayout containerLayout;

  @NonNull
  public final TextView durationDayText;

  @NonNull
  public final TextView forecastTimeText;

  @NonNull
  public final TextView initWeightText;

  @NonNull
  public final TextView initWeightIconText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView planDurationText;

  @NonNull
  public final TextView recentWeightText;

  @NonNull
  public final TextView recentWeightIconText;

  @NonNull
  public final TextView targetWeightText;

  @NonNull
  public final TextView targetWeightIconText;

  @NonNull
  public final NoPaddingTextView weightChangeText;

  @NonNull
  public final TextView weightTypeText;

  private ItemSlimManagerBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull DietCircleView dietCircleView, @NonNull ImageView guideIcon,
      @NonNull RoundImageView finishImage, @NonNull AppCompatImageView moreImage,
      @NonNull ImageView statusImage, @NonNull LinearLayout forecastLayout,
      @NonNull LinearLayout percentLayout, @NonNull RoundConstraintLayout containerLayout,
      @NonNull TextView durationDayText, @NonNull TextView forecastTimeText,
      @NonNull TextView initWeightText, @NonNull TextView initWeightIconText,
      @NonNull TextView percentText, @NonNull TextView planDurationText,
      @NonNull TextView recentWeightText, @NonNull TextView recentWeightIconText,
      @NonNull TextView targetWeightText, @NonNull TextView targetWeightIconText,
      @NonNull NoPaddingTextView weightChangeText, @NonNull TextView weightTypeText) {
    this.rootView = rootView;
    this.dietCircleView = dietCircleView;
    this.guideIcon = guideIcon;
    this.finishImage = finishImage;
    this.moreImage = moreImage;
    this.statusImage = statusImage;
    this.forecastLayout = forecastLayout;
    this.percentLayout = percentLayout;
    this.containerLayout = containerLayout;
    this.durationDayText = durationDayText;
    this.forecastTimeText = forecastTimeText;
    this.initWeightText = initWeightText;
    this.initWeightIconText = initWeightIconText;
    this.percentText = percentText;
    this.planDurationText = planDurationText;
    this.recentWeightText = recentWeightText;
    this.recentWeightIconText = recentWeightIconText;
    this.targetWeightText = targetWeightText;
    this.targetWeightIconText = targetWeightIconText;
    this.weightChangeText = weightChangeText;
    this.weightTypeText = weightTypeText;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    // Returns the same RoundConstraintLayout as containerLayout.
    return rootView;
  }

  @NonNull
  public static ItemSlimManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlimManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but attaches nothing; the addView below needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_slim_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlimManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is updated before each of the nineteen lookups and read after break, so a missing
      // tv_percent is reported as tv_percent although eleven lookups succeeded before it.
      id = R.id.dietCircleView;
      DietCircleView dietCircleView = ViewBindings.findChildViewById(rootView, id);
      if (dietCircleView == null) {
        break missingId;
      }

      id = R.id.ic_guide;
      ImageView guideIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideIcon == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      // This RoundImageView comes from the roundimage subpackage; iv_finish in the layout must be
      // that class, or assigning the lookup result throws ClassCastException.
      RoundImageView finishImage = ViewBindings.findChildViewById(rootView, id);
      if (finishImage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      // Typed AppCompatImageView, so iv_more must be that class or a subclass in the layout.
      AppCompatImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.ll_forecast;
      // Both LinearLayouts are required, the same as the text views; bind has no optional lookups.
      LinearLayout forecastLayout = ViewBindings.findChildViewById(rootView, id);
      if (forecastLayout == null) {
        break missingId;
      }

      id = R.id.ll_percent;
      LinearLayout percentLayout = ViewBindings.findChildViewById(rootView, id);
      if (percentLayout == null) {
        break missingId;
      }

      // containerLayout is not looked up: it is the root cast to RoundConstraintLayout, so it
      // cannot be missing, and id keeps R.id.ll_percent until the next assignment.
      RoundConstraintLayout containerLayout = (RoundConstraintLayout) rootView;

      id = R.id.tv_duration_day;
      TextView durationDayText = ViewBindings.findChildViewById(rootView, id);
      if (durationDayText == null) {
        break missingId;
      }

      id = R.id.tv_forecast_time;
      TextView forecastTimeText = ViewBindings.findChildViewById(rootView, id);
      if (forecastTimeText == null) {
        break missingId;
      }

      id = R.id.tv_init_weight;
      TextView initWeightText = ViewBindings.findChildViewById(rootView, id);
      if (initWeightText == null) {
        break missingId;
      }

      // Each weight value and its icon text have separate ids and are each required; removing an
      // icon view from the layout makes bind throw even if the value text exists.
      id = R.id.tv_init_weight_icon;
      TextView initWeightIconText = ViewBindings.findChildViewById(rootView, id);
      if (initWeightIconText == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.tv_plan_duration;
      TextView planDurationText = ViewBindings.findChildViewById(rootView, id);
      if (planDurationText == null) {
        break missingId;
      }

      id = R.id.tv_recent_weight;
      TextView recentWeightText = ViewBindings.findChildViewById(rootView, id);
      if (recentWeightText == null) {
        break missingId;
      }

      id = R.id.tv_recent_weight_icon;
      TextView recentWeightIconText = ViewBindings.findChildViewById(rootView, id);
      if (recentWeightIconText == null) {
        break missingId;
      }

      id = R.id.tv_target_weight;
      TextView targetWeightText = ViewBindings.findChildViewById(rootView, id);
      if (targetWeightText == null) {
        break missingId;
      }

      id = R.id.tv_target_weight_icon;
      TextView targetWeightIconText = ViewBindings.findChildViewById(rootView, id);
      if (targetWeightIconText == null) {
        break missingId;
      }

      id = R.id.tv_weight_change;
      // Unlike the other texts, tv_weight_change must be a NoPaddingTextView.
      NoPaddingTextView weightChangeText = ViewBindings.findChildViewById(rootView, id);
      if (weightChangeText == null) {
        break missingId;
      }

      id = R.id.tv_weight_type;
      TextView weightTypeText = ViewBindings.findChildViewById(rootView, id);
      if (weightTypeText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; many are TextViews, so a swap
      // would still compile and bind the wrong views.
      return new ItemSlimManagerBinding((RoundConstraintLayout) rootView, dietCircleView,
          guideIcon, finishImage, moreImage, statusImage, forecastLayout, percentLayout,
          containerLayout, durationDayText, forecastTimeText, initWeightText, initWeightIconText,
          percentText, planDurationText, recentWeightText, recentWeightIconText, targetWeightText,
          targetWeightIconText, weightChangeText, weightTypeText);
    }
    // Only reachable via break; getResourceName turns the failed id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
