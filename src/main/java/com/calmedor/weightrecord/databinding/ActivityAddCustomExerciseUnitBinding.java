/*
 * Binds R.layout.activity_add_custom_exercise_unit to typed fields: two EditText inputs, a
 * RecyclerView, several TextViews and LinearLayouts, and a nested DietTitleBinding for the view
 * under rl_title. inflate loads the layout and calls bind, which resolves ten required views in
 * order. The rl_title view is wrapped by DietTitleBinding.bind before the remaining lookups run,
 * so the nested binding is built in the same pass. A missing view ends the pass with an exception
 * that names it.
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

public final class ActivityAddCustomExerciseUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtNum;

  @NonNull
  public final EditText edtUnitNum;

  @NonNull
  public final LinearLayout llAddExerciseCustomUnit;

  @NonNull
  public final LinearLayout llOtherUnit;

  /**
   * Typed as TextView, and bind looks up R.id.ll_tip with that type.
   */
  @NonNull
  public final TextView llTip;

  /**
   * Holds a DietTitleBinding rather than a raw view, so callers reach the title's views through
   * that object.
   */
  @NonNull
  public final DietTitleBinding rlTitle;

  @NonNull
  public final RecyclerView rvOtherUserUnit;

  @NonNull
  public final TextView tvExerciseTip;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitName;

  /**
   * Only bind calls this; every argument, including the nested binding, has been resolved
   * beforehand.
   */
  private ActivityAddCustomExerciseUnitBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtNum, @NonNull EditText edtUnitNum,
      @NonNull LinearLayout llAddExerciseCustomUnit, @NonNull LinearLayout llOtherUnit,
      @NonNull TextView llTip, @NonNull DietTitleBinding rlTitle,
      @NonNull RecyclerView rvOtherUserUnit, @NonNull TextView tvExerciseTip,
      @NonNull TextView tvUnit, @NonNull TextView tvUnitName) {
    this.rootView = rootView;
    this.edtNum = edtNum;
    this.edtUnitNum = edtUnitNum;
    this.llAddExerciseCustomUnit = llAddExerciseCustomUnit;
    this.llOtherUnit = llOtherUnit;
    this.llTip = llTip;
    this.rlTitle = rlTitle;
    this.rvOtherUserUnit = rvOtherUserUnit;
    this.tvExerciseTip = tvExerciseTip;
    this.tvUnit = tvUnit;
    this.tvUnitName = tvUnitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCustomExerciseUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCustomExerciseUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root; a parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_add_custom_exercise_unit, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCustomExerciseUnitBinding bind(@NonNull View rootView) {
    // Last ID looked up; it is read after a break to build the error message.
    int id;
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

      id = R.id.ll_add_exercise_custom_unit;
      LinearLayout llAddExerciseCustomUnit = ViewBindings.findChildViewById(rootView, id);
      if (llAddExerciseCustomUnit == null) {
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
      // Looked up as a plain View because it is passed on to DietTitleBinding.bind rather than
      // stored directly.
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Runs right after the null check, so any exception thrown inside it propagates from here
      // before rv_other_user_unit and the later IDs are looked up.
      DietTitleBinding binding_rlTitle = DietTitleBinding.bind(rlTitle);

      id = R.id.rv_other_user_unit;
      RecyclerView rvOtherUserUnit = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherUserUnit == null) {
        break missingId;
      }

      id = R.id.tv_exercise_tip;
      TextView tvExerciseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseTip == null) {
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

      // Stores binding_rlTitle, not the raw view, in rlTitle; the cast needs the root to be a
      // LinearLayout.
      return new ActivityAddCustomExerciseUnitBinding((LinearLayout) rootView, edtNum, edtUnitNum,
          llAddExerciseCustomUnit, llOtherUnit, llTip, binding_rlTitle, rvOtherUserUnit,
          tvExerciseTip, tvUnit, tvUnitName);
    }
    // Example: if R.id.tv_unit is missing, tv_unit_name is never looked up and the message names
    // tv_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
