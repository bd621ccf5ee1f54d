/*
 * Wraps the view tree of R.layout.dialog_select_food_detail in an object holding the FrameLayout
 * root plus thirty-four required views, each in its own typed, final field. inflate builds the
 * tree from the layout and passes it to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up every id in a fixed order and constructs the object only when each one
 * is found; otherwise it throws a NullPointerException naming the first id that was not found.
 * Apart from these view references the class keeps no state, and getRoot hands back the top-level
 * FrameLayout.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.PercentRelativeLayout;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class DialogSelectFoodDetailBinding implements ViewBinding {
  /**
   * Top of the tree, exposed only through getRoot. bind casts the incoming view to FrameLayout, so
   * the layout's root element has to be one, or bind throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * All public fields are final and set once by the constructor. Only bind calls the constructor,
   * after checking every lookup, so a built instance never holds a null view.
   */
  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final ImageView ivFood;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final RoundLinearLayout llAdd;

  @NonNull
  public final RoundConstraintLayout rlBottom;

  @NonNull
  public final RoundConstraintLayout rlDetail;

  @NonNull
  public final RoundFrameLayout rlMore;

  /**
   * Typed as PercentRelativeLayout, so the view under rl_percent_pic must be of that class.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PercentRelativeLayout rlPercentPic;

  @NonNull
  public final MainShadowLayout slBottom;

  /**
   * tv1, tv2 and tv3 are bound from ids of the same names, in that order; nothing here sets their
   * content.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Each of these fields has its own required id, like every other field. A layout that drops any
   * one of them makes bind throw, so views meant to be hidden must stay in the layout and be
   * hidden through visibility.
   */
  @NonNull
  public final TextView tvCalory;

  @NonNull
  public final TextView tvCaloryUnit;

  @NonNull
  public final TextView tvCaloryWeight;

  @NonNull
  public final TextView tvCarbohydrate;

  @NonNull
  public final TextView tvCarbohydratePercent;

  @NonNull
  public final TextView tvCarbohydrateWeight;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view found under tv_done must be an
   * AppCompatTextView, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvDone;

  @NonNull
  public final TextView tvFat;

  @NonNull
  public final TextView tvFatPercent;

  @NonNull
  public final TextView tvFatWeight;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvProtein;

  @NonNull
  public final TextView tvProteinPercent;

  @NonNull
  public final TextView tvProteinWeight;

  @NonNull
  public final TextView tvSuggest;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeFood;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitPercent;

  /**
   * Typed as a plain View, so any view class under view_divider passes the lookup.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Does no checks of its own and relies on bind to pass thirty-five non-null views in exactly
   * this parameter order.
   */
  private DialogSelectFoodDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDialogClose, @NonNull ImageView ivFood, @NonNull ImageView ivType,
      @NonNull RoundLinearLayout llAdd, @NonNull RoundConstraintLayout rlBottom,
      @NonNull RoundConstraintLayout rlDetail, @NonNull RoundFrameLayout rlMore,
      @NonNull PercentRelativeLayout rlPercentPic, @NonNull MainShadowLayout slBottom,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvCalory, @NonNull TextView tvCaloryUnit, @NonNull TextView tvCaloryWeight,
      @NonNull TextView tvCarbohydrate, @NonNull TextView tvCarbohydratePercent,
      @NonNull TextView tvCarbohydrateWeight, @NonNull AppCompatTextView tvDone,
      @NonNull TextView tvFat, @NonNull TextView tvFatPercent, @NonNull TextView tvFatWeight,
      @NonNull TextView tvFoodName, @NonNull TextView tvMore, @NonNull TextView tvProtein,
      @NonNull TextView tvProteinPercent, @NonNull TextView tvProteinWeight,
      @NonNull TextView tvSuggest, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull TextView tvTypeFood, @NonNull TextView tvUnit, @NonNull TextView tvUnitPercent,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.ivFood = ivFood;
    this.ivType = ivType;
    this.llAdd = llAdd;
    this.rlBottom = rlBottom;
    this.rlDetail = rlDetail;
    this.rlMore = rlMore;
    this.rlPercentPic = rlPercentPic;
    this.slBottom = slBottom;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvCalory = tvCalory;
    this.tvCaloryUnit = tvCaloryUnit;
    this.tvCaloryWeight = tvCaloryWeight;
    this.tvCarbohydrate = tvCarbohydrate;
    this.tvCarbohydratePercent = tvCarbohydratePercent;
    this.tvCarbohydrateWeight = tvCarbohydrateWeight;
    this.tvDone = tvDone;
    this.tvFat = tvFat;
    this.tvFatPercent = tvFatPercent;
    this.tvFatWeight = tvFatWeight;
    this.tvFoodName = tvFoodName;
    this.tvMore = tvMore;
    this.tvProtein = tvProtein;
    this.tvProteinPercent = tvProteinPercent;
    this.tvProteinWeight = tvProteinWeight;
    this.tvSuggest = tvSuggest;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTypeFood = tvTypeFood;
    this.tvUnit = tvUnit;
    this.tvUnitPercent = tvUnitPercent;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the same FrameLayout on every call; this root, not an inner view, is what a caller
   * attaches.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so LayoutInflater ignores layout_ attributes on the
   * root and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static DialogSelectFoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectFoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false even when attachToParent is true. The parent then only supplies layout
    // params, and inflate returns the layout root; attaching inside inflate would return the
    // parent instead.
    View root = inflater.inflate(R.layout.dialog_select_food_detail, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so if a required view is missing, the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which yields null when no view under rootView
   * has the id. The result is cast to the declared type on assignment, so a wrong class fails with
   * ClassCastException instead of reaching the missing-id message.
   */
  @NonNull
  public static DialogSelectFoodDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Ids such as iv_dialog_close, ll_add and tv_done are the same R.id constants the exercise
    // binding looks up. Each search is confined to the given rootView's tree, so sharing them
    // causes no clash.
    missingId: {
      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_food;
      ImageView ivFood = ViewBindings.findChildViewById(rootView, id);
      if (ivFood == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ll_add;
      RoundLinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RoundConstraintLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_detail;
      RoundConstraintLayout rlDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlDetail == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RoundFrameLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rl_percent_pic;
      PercentRelativeLayout rlPercentPic = ViewBindings.findChildViewById(rootView, id);
      if (rlPercentPic == null) {
        break missingId;
      }

      id = R.id.sl_bottom;
      MainShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      // The lookups follow the alphabetical order of the field names, which is also the
      // constructor's parameter order, so tv1 comes before tv_calory.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_calory;
      TextView tvCalory = ViewBindings.findChildViewById(rootView, id);
      if (tvCalory == null) {
        break missingId;
      }

      id = R.id.tv_calory_unit;
      TextView tvCaloryUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloryUnit == null) {
        break missingId;
      }

      id = R.id.tv_calory_weight;
      TextView tvCaloryWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloryWeight == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate;
      TextView tvCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbohydrate == null) {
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

      // With this many lookups, the order only decides which id gets named when several are absent
      // at once.
      id = R.id.tv_done;
      AppCompatTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_fat;
      TextView tvFat = ViewBindings.findChildViewById(rootView, id);
      if (tvFat == null) {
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

      id = R.id.tv_food_name;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_protein;
      TextView tvProtein = ViewBindings.findChildViewById(rootView, id);
      if (tvProtein == null) {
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

      id = R.id.tv_suggest;
      TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_food;
      TextView tvTypeFood = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeFood == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_percent;
      TextView tvUnitPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPercent == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all thirty-four views were found.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Most arguments share the TextView type, so swapping two of them still compiles but binds a
      // field to the wrong view. Keep this list in the constructor's parameter order.
      return new DialogSelectFoodDetailBinding((FrameLayout) rootView, ivDialogClose, ivFood, ivType,
          llAdd, rlBottom, rlDetail, rlMore, rlPercentPic, slBottom, tv1, tv2, tv3, tvCalory,
          tvCaloryUnit, tvCaloryWeight, tvCarbohydrate, tvCarbohydratePercent, tvCarbohydrateWeight,
          tvDone, tvFat, tvFatPercent, tvFatWeight, tvFoodName, tvMore, tvProtein,
          tvProteinPercent, tvProteinWeight, tvSuggest, tvTip, tvTitle, tvTypeFood, tvUnit,
          tvUnitPercent, viewDivider);
    }
    // Example: if every lookup up to tv_fat succeeds but tv_fat_percent is absent, id holds
    // R.id.tv_fat_percent, and getResourceName yields the full name ending in id/tv_fat_percent
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, since all later lookups are skipped once the block is
    // left.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
