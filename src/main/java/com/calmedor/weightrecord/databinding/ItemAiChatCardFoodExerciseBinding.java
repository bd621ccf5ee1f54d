/*
 * Maps the item_ai_chat_card_food_exercise layout onto ten typed child references plus its
 * RelativeLayout root. These cover the start frame and the start view, the food icon, a
 * RecyclerView of labels, the name, description and calorie texts, the arrow, the end container
 * and the divider. An instance comes either from inflate, which builds the layout and passes its
 * root straight to bind, or from bind on an existing view tree. bind must find all ten children
 * before the constructor is called. A layout lacking any of them throws a NullPointerException
 * rather than producing a partial binding.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemAiChatCardFoodExerciseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout startLayout;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView foodIcon;

  @NonNull
  public final LinearLayout endLayout;

  /**
   * Only the view reference is held here. Nothing in this class sets an adapter or a layout
   * manager on it, so the caller must do that.
   */
  @NonNull
  public final RecyclerView foodLabelList;

  /**
   * findChildViewById returns its result cast to whatever type the receiving variable has. If a
   * declared type here differs from the class in the layout, bind fails with a ClassCastException
   * at the assignment.
   */
  @NonNull
  public final FontWeightTextView calorieText;

  @NonNull
  public final FontWeightTextView descText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View divider;

  @NonNull
  public final View startView;

  private ItemAiChatCardFoodExerciseBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout startLayout, @NonNull ImageView arrowIcon, @NonNull ImageView foodIcon,
      @NonNull LinearLayout endLayout, @NonNull RecyclerView foodLabelList,
      @NonNull FontWeightTextView calorieText, @NonNull FontWeightTextView descText,
      @NonNull TextView nameText, @NonNull View divider, @NonNull View startView) {
    this.rootView = rootView;
    this.startLayout = startLayout;
    this.arrowIcon = arrowIcon;
    this.foodIcon = foodIcon;
    this.endLayout = endLayout;
    this.foodLabelList = foodLabelList;
    this.calorieText = calorieText;
    this.descText = descText;
    this.nameText = nameText;
    this.divider = divider;
    this.startView = startView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatCardFoodExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which gives a detached root with no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatCardFoodExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is this layout's root. Passing the
    // parent still lets the inflater build layout params from it before any manual addView.
    View root = inflater.inflate(R.layout.item_ai_chat_card_food_exercise, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent. This happens before bind runs, so if bind
      // throws, the root is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatCardFoodExerciseBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it still holds the ID of the view that
    // was not found. fl_start is checked first, and when several views are absent the earliest one
    // in this sequence is the one reported.
    missingId: {
      id = R.id.fl_start;
      FrameLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_food;
      ImageView foodIcon = ViewBindings.findChildViewById(rootView, id);
      if (foodIcon == null) {
        break missingId;
      }

      id = R.id.ll_end;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.rv_food_label;
      RecyclerView foodLabelList = ViewBindings.findChildViewById(rootView, id);
      if (foodLabelList == null) {
        break missingId;
      }

      id = R.id.tv_calorie;
      FontWeightTextView calorieText = ViewBindings.findChildViewById(rootView, id);
      if (calorieText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontWeightTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.view_start;
      View startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      // Reaching this line means all ten lookups returned non-null views. The cast still requires
      // the root itself to be a RelativeLayout.
      return new ItemAiChatCardFoodExerciseBinding((RelativeLayout) rootView, startLayout, arrowIcon,
          foodIcon, endLayout, foodLabelList, calorieText, descText, nameText, divider, startView);
    }
    // Only a break lands here. If the view_divider lookup failed, for example, the message ends
    // with the package-qualified name of view_divider.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
