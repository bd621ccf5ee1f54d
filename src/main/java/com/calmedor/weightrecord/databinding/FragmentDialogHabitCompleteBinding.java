/*
 * Binds the fragment_dialog_habit_complete layout: its ConstraintLayout root, a Lottie animation
 * view, a close image and three text views, held as final fields. inflate creates the view tree
 * and passes the root to bind. bind checks the five children by ID in order and builds the binding
 * only when all are found; otherwise it throws and names the first ID it could not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class FragmentDialogHabitCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Lottie LottieAnimationView found under the ID anim_View; the binding only holds it and does
   * not start or configure any animation.
   */
  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvHabitName;

  @NonNull
  public final FontWeightTextView tvHabitTarget;

  @NonNull
  public final FontWeightTextView tvHabitTips;

  /**
   * Private, so bind, which has already checked all five views for null, is the only caller.
   */
  private FragmentDialogHabitCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animView, @NonNull ImageView ivClose,
      @NonNull TextView tvHabitName, @NonNull FontWeightTextView tvHabitTarget,
      @NonNull FontWeightTextView tvHabitTips) {
    this.rootView = rootView;
    this.animView = animView;
    this.ivClose = ivClose;
    this.tvHabitName = tvHabitName;
    this.tvHabitTarget = tvHabitTarget;
    this.tvHabitTips = tvHabitTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent leaves the root without layout params from the XML; the caller that
   * adds it must set them.
   */
  @NonNull
  public static FragmentDialogHabitCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can build the root's layout params for that
   * container type. The attach argument to inflate stays false so the inflated root is returned,
   * and addView attaches it when asked; attachToParent being true with a null parent throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentDialogHabitCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_habit_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before each search, so the first null result leaves id naming that view. For
   * example, if tv_habit_name is missing, the break happens with id equal to R.id.tv_habit_name,
   * and the two FontWeightTextView lookups do not run.
   */
  @NonNull
  public static FragmentDialogHabitCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim_View;
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_habit_name;
      TextView tvHabitName = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitName == null) {
        break missingId;
      }

      id = R.id.tv_habit_target;
      FontWeightTextView tvHabitTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitTarget == null) {
        break missingId;
      }

      id = R.id.tv_habit_tips;
      FontWeightTextView tvHabitTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitTips == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new FragmentDialogHabitCompleteBinding((ConstraintLayout) rootView, animView, ivClose,
          tvHabitName, tvHabitTarget, tvHabitTips);
    }
    // Reached only by a break; id holds the failing lookup's ID, which getResourceName turns into
    // the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
