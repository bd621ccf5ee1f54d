/*
 * Binds the views of the activity_custom_nutrient_layout layout to final typed fields: several
 * text views, an image view, layouts, a PercentDietRelativeLayout and a RangeSeekBar. inflate
 * creates the view tree and passes it to bind, and bind can also be called on a tree inflated
 * elsewhere. bind resolves every child by ID before calling the private constructor, so no field
 * is ever null. The first ID it cannot find is reported in a NullPointerException.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.PercentDietRelativeLayout;
import com.calmedor.weightrecord.ui.view.seekbar.RangeSeekBar;

public final class ActivityCustomNutrientLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. The root passed to bind must be a LinearLayout or the cast before
   * construction fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * A constraint Guideline is still a View, so it is found and bound like any other child even
   * though it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView idLeft;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final PercentDietRelativeLayout percentRelativeLayout;

  @NonNull
  public final TextView tvCarbohydratePercent;

  @NonNull
  public final TextView tvCarbohydrateWeight;

  @NonNull
  public final TextView tvFatPercent;

  @NonNull
  public final TextView tvFatWeight;

  @NonNull
  public final TextView tvProteinPercent;

  @NonNull
  public final TextView tvProteinWeight;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSuggest;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound as the custom RangeSeekBar type; the view under view_rsb must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RangeSeekBar viewRsb;

  /**
   * Private, so only bind can build an instance, and only after it has checked every argument for
   * null.
   */
  private ActivityCustomNutrientLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull Guideline guideline,
      @NonNull AppCompatImageView idLeft, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout llSave, @NonNull PercentDietRelativeLayout percentRelativeLayout,
      @NonNull TextView tvCarbohydratePercent, @NonNull TextView tvCarbohydrateWeight,
      @NonNull TextView tvFatPercent, @NonNull TextView tvFatWeight,
      @NonNull TextView tvProteinPercent, @NonNull TextView tvProteinWeight,
      @NonNull TextView tvRight, @NonNull TextView tvSuggest, @NonNull TextView tvTitle,
      @NonNull RangeSeekBar viewRsb) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.guideline = guideline;
    this.idLeft = idLeft;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.llSave = llSave;
    this.percentRelativeLayout = percentRelativeLayout;
    this.tvCarbohydratePercent = tvCarbohydratePercent;
    this.tvCarbohydrateWeight = tvCarbohydrateWeight;
    this.tvFatPercent = tvFatPercent;
    this.tvFatWeight = tvFatWeight;
    this.tvProteinPercent = tvProteinPercent;
    this.tvProteinWeight = tvProteinWeight;
    this.tvRight = tvRight;
    this.tvSuggest = tvSuggest;
    this.tvTitle = tvTitle;
    this.viewRsb = viewRsb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomNutrientLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so layout params declared on the XML root are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomNutrientLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout root itself, which
    // bind needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_custom_nutrient_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The view is added before bind
      // runs, so a bind failure leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomNutrientLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each step writes id before its lookup, so when break leaves the block, id names the first
    // child not found in this order. For example, with both ll_save and tv_title absent, the error
    // reports ll_save.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.id_left;
      // A view of another class under id_left causes a ClassCastException from the generic lookup
      // rather than a missing-view error.
      AppCompatImageView idLeft = ViewBindings.findChildViewById(rootView, id);
      if (idLeft == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.percentRelativeLayout;
      PercentDietRelativeLayout percentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (percentRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate_percent;
      TextView tvCarbohydratePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbohydratePercent == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate_weight;
      TextView tvCarbohydrateWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbohydrateWeight == null) {
        break missingId;
      }

      id = R.id.tv_fat_percent;
      TextView tvFatPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvFatPercent == null) {
        break missingId;
      }

      id = R.id.tv_fat_weight;
      TextView tvFatWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvFatWeight == null) {
        break missingId;
      }

      id = R.id.tv_protein_percent;
      TextView tvProteinPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProteinPercent == null) {
        break missingId;
      }

      id = R.id.tv_protein_weight;
      TextView tvProteinWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvProteinWeight == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_suggest;
      TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_rsb;
      RangeSeekBar viewRsb = ViewBindings.findChildViewById(rootView, id);
      if (viewRsb == null) {
        break missingId;
      }

      // Reached only after all 18 lookups returned non-null. The arguments follow the
      // constructor's parameter order, which matches the field order.
      return new ActivityCustomNutrientLayoutBinding((LinearLayout) rootView, clTitle, guideline,
          idLeft, linearLayout2, linearLayout3, linearLayout4, llSave, percentRelativeLayout,
          tvCarbohydratePercent, tvCarbohydrateWeight, tvFatPercent, tvFatWeight, tvProteinPercent,
          tvProteinWeight, tvRight, tvSuggest, tvTitle, viewRsb);
    }
    // getResourceName converts the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that no longer has one of these IDs fails during binding rather
    // than later, on a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
