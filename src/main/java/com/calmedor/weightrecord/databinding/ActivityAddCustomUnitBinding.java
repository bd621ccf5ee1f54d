/*
 * Binds the activity_add_custom_unit layout, which has a LinearLayout root, to typed view fields.
 * It follows the same inflate-then-bind path as the other bindings here, with one difference: the
 * view under rl_title is wrapped in its own DietTitleBinding, so that included header is reached
 * through a nested binding. If any of the twelve required views cannot be found, bind throws a
 * NullPointerException naming that view's ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

/**
 * 添加自定义单位（食物）
 */
public final class ActivityAddCustomUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtNum;

  @NonNull
  public final EditText edtUnitNum;

  @NonNull
  public final LinearLayout llAddFoodCustomUnit;

  @NonNull
  public final LinearLayout llOtherUnit;

  @NonNull
  public final TextView llTip;

  /**
   * Holds the binding built for the included layout found at rl_title, not the view itself.
   */
  @NonNull
  public final DietTitleBinding rlTitle;

  @NonNull
  public final RecyclerView rvOtherUserUnit;

  @NonNull
  public final TextView tvAddFoodBasicunit;

  @NonNull
  public final TextView tvFoodUnitTip;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitName;

  private ActivityAddCustomUnitBinding(@NonNull LinearLayout rootView, @NonNull EditText edtNum,
      @NonNull EditText edtUnitNum, @NonNull LinearLayout llAddFoodCustomUnit,
      @NonNull LinearLayout llOtherUnit, @NonNull TextView llTip, @NonNull DietTitleBinding rlTitle,
      @NonNull RecyclerView rvOtherUserUnit, @NonNull TextView tvAddFoodBasicunit,
      @NonNull TextView tvFoodUnitTip, @NonNull TextView tvNum, @NonNull TextView tvUnit,
      @NonNull TextView tvUnitName) {
    this.rootView = rootView;
    this.edtNum = edtNum;
    this.edtUnitNum = edtUnitNum;
    this.llAddFoodCustomUnit = llAddFoodCustomUnit;
    this.llOtherUnit = llOtherUnit;
    this.llTip = llTip;
    this.rlTitle = rlTitle;
    this.rvOtherUserUnit = rvOtherUserUnit;
    this.tvAddFoodBasicunit = tvAddFoodBasicunit;
    this.tvFoodUnitTip = tvFoodUnitTip;
    this.tvNum = tvNum;
    this.tvUnit = tvUnit;
    this.tvUnitName = tvUnitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCustomUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCustomUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching by hand afterwards keeps root as the layout root
    // passed to bind, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_add_custom_unit, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCustomUnitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order with id set before each one, so a break leaves id on the first
    // missing view and skips the rest.
    missingId: {
      id = R.id.edt_num;
      EditText edtNum = ViewBindings.findChildViewById(rootView, id);
      if (edtNum == null) {
        break missingId;
      }

      id = R.id.edt_unit_num;
      EditText edtUnitNum = ViewBindings.findChildViewById(rootView, id);
      if (edtUnitNum == null) {
        break missingId;
      }

      id = R.id.ll_add_food_custom_unit;
      LinearLayout llAddFoodCustomUnit = ViewBindings.findChildViewById(rootView, id);
      if (llAddFoodCustomUnit == null) {
        break missingId;
      }

      id = R.id.ll_other_unit;
      LinearLayout llOtherUnit = ViewBindings.findChildViewById(rootView, id);
      if (llOtherUnit == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      TextView llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // Fetched as a plain View and handed to DietTitleBinding.bind, which builds the nested
      // binding from it.
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups. If a later view such as
      // rv_other_user_unit is missing, it is simply discarded along with the rest.
      DietTitleBinding binding_rlTitle = DietTitleBinding.bind(rlTitle);

      id = R.id.rv_other_user_unit;
      RecyclerView rvOtherUserUnit = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherUserUnit == null) {
        break missingId;
      }

      id = R.id.tv_add_food_basicunit;
      TextView tvAddFoodBasicunit = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFoodBasicunit == null) {
        break missingId;
      }

      id = R.id.tv_food_unit_tip;
      TextView tvFoodUnitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodUnitTip == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_name;
      TextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. The rlTitle field receives
      // binding_rlTitle, not the raw rl_title view.
      return new ActivityAddCustomUnitBinding((LinearLayout) rootView, edtNum, edtUnitNum,
          llAddFoodCustomUnit, llOtherUnit, llTip, binding_rlTitle, rvOtherUserUnit,
          tvAddFoodBasicunit, tvFoodUnitTip, tvNum, tvUnit, tvUnitName);
    }
    // Turns the ID left in id into its resource name for the message, for example one ending in
    // id/tv_unit_name when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
