/*
 * Wraps the view tree of R.layout.dialog_select_exercise_detail in an object with one typed, final
 * field for each of thirteen required child views. A caller either uses inflate, which builds the
 * tree from the layout and hands it to bind, or calls bind on a tree inflated elsewhere. bind
 * looks up every id in a fixed order and builds the object only when all of them are found;
 * otherwise it throws, naming the first id it could not find. The class holds nothing besides
 * these references, and getRoot returns the top-level FrameLayout.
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
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class DialogSelectExerciseDetailBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the incoming view to FrameLayout, so a layout whose
   * root element is of another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is assigned once, by a constructor that only bind calls after every lookup
   * came back non-null, so no field of a built instance is null.
   */
  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final ImageView ivExercise;

  @NonNull
  public final RoundLinearLayout llAdd;

  @NonNull
  public final RoundConstraintLayout rlBottom;

  @NonNull
  public final RoundConstraintLayout rlDetail;

  @NonNull
  public final RoundFrameLayout rlMore;

  @NonNull
  public final MainShadowLayout slBottom;

  @NonNull
  public final AppCompatTextView tvDone;

  @NonNull
  public final TextView tvExerciseName;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnitPercent;

  @NonNull
  public final View viewDivider;

  /**
   * Private and without checks of its own, so bind is the only entry point and must pass the views
   * in parameter order.
   */
  private DialogSelectExerciseDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDialogClose, @NonNull ImageView ivExercise,
      @NonNull RoundLinearLayout llAdd, @NonNull RoundConstraintLayout rlBottom,
      @NonNull RoundConstraintLayout rlDetail, @NonNull RoundFrameLayout rlMore,
      @NonNull MainShadowLayout slBottom, @NonNull AppCompatTextView tvDone,
      @NonNull TextView tvExerciseName, @NonNull TextView tvMore, @NonNull TextView tvTitle,
      @NonNull TextView tvUnitPercent, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.ivExercise = ivExercise;
    this.llAdd = llAdd;
    this.rlBottom = rlBottom;
    this.rlDetail = rlDetail;
    this.rlMore = rlMore;
    this.slBottom = slBottom;
    this.tvDone = tvDone;
    this.tvExerciseName = tvExerciseName;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.tvUnitPercent = tvUnitPercent;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the root's layout_ attributes and the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static DialogSelectExerciseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectExerciseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false even when attachToParent is true. The parent then only supplies layout
    // params, and inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_select_exercise_detail, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById returns null when no view under rootView has the id. Its
   * generic result is cast to the declared type on assignment, so a view with the right id but the
   * wrong class throws ClassCastException instead of taking the missing-id path.
   */
  @NonNull
  public static DialogSelectExerciseDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_exercise;
      ImageView ivExercise = ViewBindings.findChildViewById(rootView, id);
      if (ivExercise == null) {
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

      id = R.id.sl_bottom;
      MainShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      id = R.id.tv_done;
      AppCompatTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_exercise_name;
      TextView tvExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseName == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit_percent;
      TextView tvUnitPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPercent == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Several arguments share the TextView type, so swapping two would still compile and bind a
      // field to the wrong view. Keep this list in the constructor's parameter order.
      return new DialogSelectExerciseDetailBinding((FrameLayout) rootView, ivDialogClose,
          ivExercise, llAdd, rlBottom, rlDetail, rlMore, slBottom, tvDone, tvExerciseName, tvMore,
          tvTitle, tvUnitPercent, viewDivider);
    }
    // Example: if iv_dialog_close and iv_exercise are found but ll_add is not, id holds
    // R.id.ll_add, and getResourceName gives the full resource name ending in id/ll_add for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the lookups after the break never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
