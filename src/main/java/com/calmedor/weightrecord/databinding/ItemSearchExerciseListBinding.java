/*
 * Holds typed references to the views of the item_search_exercise_list layout, whose root is a
 * RelativeLayout. The inflate overloads build that layout and pass its root to bind. bind finds
 * the ten required child views by ID and hands them to the private constructor. A missing view
 * stops binding with a NullPointerException naming its resource ID. The object keeps only final
 * view references and no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;

public final class ItemSearchExerciseListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to RelativeLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addCustomIcon;

  @NonNull
  public final ImageView dotIcon;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final RoundFrameLayout customFrame;

  @NonNull
  public final TextView calorieText;

  @NonNull
  public final TextView carbohydrateText;

  @NonNull
  public final TextView desText;

  @NonNull
  public final TextView exerciseNameText;

  /**
   * dotIcon comes last here although its field is declared second, so bind and any other caller
   * must follow this parameter order, not the field order.
   */
  private ItemSearchExerciseListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addCustomIcon, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull RoundFrameLayout customFrame, @NonNull TextView calorieText,
      @NonNull TextView carbohydrateText, @NonNull TextView desText,
      @NonNull TextView exerciseNameText, @NonNull ImageView dotIcon) {
    this.rootView = rootView;
    this.addCustomIcon = addCustomIcon;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.customFrame = customFrame;
    this.calorieText = calorieText;
    this.carbohydrateText = carbohydrateText;
    this.desText = desText;
    this.exerciseNameText = exerciseNameText;
    this.dotIcon = dotIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchExerciseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is attached nowhere and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout root rather than the parent;
    // attaching, if asked for, is done by the next step instead.
    View root = inflater.inflate(R.layout.item_search_exercise_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchExerciseListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it holding the first ID not found; for
    // example, if everything up to linearLayout_2 is found but linearLayout_3 is not, id is
    // R.id.linearLayout_3.
    missingId: {
      id = R.id.iv_add_custom;
      ImageView addCustomIcon = ViewBindings.findChildViewById(rootView, id);
      if (addCustomIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout_1;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout_2;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout_3;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.rf_custom;
      RoundFrameLayout customFrame = ViewBindings.findChildViewById(rootView, id);
      if (customFrame == null) {
        break missingId;
      }

      id = R.id.tv_calorie;
      TextView calorieText = ViewBindings.findChildViewById(rootView, id);
      if (calorieText == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate;
      TextView carbohydrateText = ViewBindings.findChildViewById(rootView, id);
      if (carbohydrateText == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.tv_exercise_name;
      TextView exerciseNameText = ViewBindings.findChildViewById(rootView, id);
      if (exerciseNameText == null) {
        break missingId;
      }

      // The view_dot lookup runs last, so a layout missing both it and an earlier view reports the
      // earlier one.
      id = R.id.view_dot;
      ImageView dotIcon = ViewBindings.findChildViewById(rootView, id);
      if (dotIcon == null) {
        break missingId;
      }

      // Runs only after all ten views were found; dotIcon is passed last to match the constructor.
      return new ItemSearchExerciseListBinding((RelativeLayout) rootView, addCustomIcon,
          firstLayout, secondLayout, thirdLayout, customFrame, calorieText, carbohydrateText,
          desText, exerciseNameText, dotIcon);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
