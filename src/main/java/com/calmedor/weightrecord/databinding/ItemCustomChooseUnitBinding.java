/*
 * Binds the item_custom_choose_unit layout to typed fields, including its ConstraintLayout helpers
 * (a Barrier and two Guidelines), an avatar image, a RoundLinearLayout and several text views.
 * inflate creates the view tree and passes its root to bind. bind must find all nine children
 * before the private constructor runs; otherwise it throws with the name of the first missing id.
 * Callers then reach views through the fields and the ConstraintLayout returned by getRoot.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemCustomChooseUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helper views, yet they are still bound and
   * required, so removing them from the layout makes bind throw even if no code reads these
   * fields.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final ImageView ivOtherAvatar;

  @NonNull
  public final RoundLinearLayout rlSelect;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvUnitDes;

  @NonNull
  public final TextView tvUseNum;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private ItemCustomChooseUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Guideline guideLine1, @NonNull Guideline guideLine2,
      @NonNull ImageView ivOtherAvatar, @NonNull RoundLinearLayout rlSelect,
      @NonNull TextView tvSelect, @NonNull TextView tvUnitDes, @NonNull TextView tvUseNum,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.ivOtherAvatar = ivOtherAvatar;
    this.rlSelect = rlSelect;
    this.tvSelect = tvSelect;
    this.tvUnitDes = tvUnitDes;
    this.tvUseNum = tvUseNum;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomChooseUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and attaches with addView afterwards, so the returned binding
   * always wraps the item's own root. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemCustomChooseUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_choose_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches in the order barrier, guide_line1, guide_line2, iv_other_avatar, rl_select, then the
   * text views; the first missing one ends the search. The cast to ConstraintLayout assumes the
   * layout root has that type.
   */
  @NonNull
  public static ItemCustomChooseUnitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.guide_line1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guide_line2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.iv_other_avatar;
      ImageView ivOtherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherAvatar == null) {
        break missingId;
      }

      id = R.id.rl_select;
      RoundLinearLayout rlSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_unit_des;
      TextView tvUnitDes = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitDes == null) {
        break missingId;
      }

      id = R.id.tv_use_num;
      TextView tvUseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUseNum == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Every local here is non-null by the checks above. The argument order must match the
      // constructor parameters exactly, since several share the type TextView and a swap would
      // still compile.
      return new ItemCustomChooseUnitBinding((ConstraintLayout) rootView, barrier, guideLine1,
          guideLine2, ivOtherAvatar, rlSelect, tvSelect, tvUnitDes, tvUseNum, tvUserName);
    }
    // id holds the constant of the failed lookup, for example R.id.guide_line2 if the first two
    // were found. Its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
