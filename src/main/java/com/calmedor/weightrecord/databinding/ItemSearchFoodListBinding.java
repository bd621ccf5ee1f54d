/*
 * Holds typed references to the views of the item_search_food_list layout, whose root is a
 * RelativeLayout. The inflate overloads build that layout and hand its root to bind. bind finds
 * eleven required child views by ID and passes them to the private constructor. A missing view
 * stops binding with a NullPointerException naming its resource ID. The object keeps only these
 * final view references and no other state.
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

public final class ItemSearchFoodListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to RelativeLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addCustomIcon;

  @NonNull
  public final ImageView dotIcon;

  @NonNull
  public final ImageView foodIcon;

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
  public final TextView foodNameText;

  /**
   * The parameter order differs from the field order: foodIcon is second and dotIcon last, so bind
   * and any other caller must follow this order.
   */
  private ItemSearchFoodListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addCustomIcon, @NonNull ImageView foodIcon,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull RoundFrameLayout customFrame,
      @NonNull TextView calorieText, @NonNull TextView carbohydrateText,
      @NonNull TextView desText, @NonNull TextView foodNameText, @NonNull ImageView dotIcon) {
    this.rootView = rootView;
    this.addCustomIcon = addCustomIcon;
    this.foodIcon = foodIcon;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.customFrame = customFrame;
    this.calorieText = calorieText;
    this.carbohydrateText = carbohydrateText;
    this.desText = desText;
    this.foodNameText = foodNameText;
    this.dotIcon = dotIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFoodListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout root for bind instead of the parent.
    View root = inflater.inflate(R.layout.item_search_food_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFoodListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves id on the first missing view; for example, if
    // iv_add_custom is found but iv_food is not, the exception names iv_food and no later IDs are
    // checked.
    missingId: {
      id = R.id.iv_add_custom;
      ImageView addCustomIcon = ViewBindings.findChildViewById(rootView, id);
      if (addCustomIcon == null) {
        break missingId;
      }

      id = R.id.iv_food;
      ImageView foodIcon = ViewBindings.findChildViewById(rootView, id);
      if (foodIcon == null) {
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

      // The calorie and carbohydrate lookups run in this fixed order, and only the first one
      // missing is reported.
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

      id = R.id.tv_food_name;
      TextView foodNameText = ViewBindings.findChildViewById(rootView, id);
      if (foodNameText == null) {
        break missingId;
      }

      // view_dot is checked last, so it is reported only when every other view is present.
      id = R.id.view_dot;
      ImageView dotIcon = ViewBindings.findChildViewById(rootView, id);
      if (dotIcon == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeeded, with arguments in the constructor's
      // parameter order.
      return new ItemSearchFoodListBinding((RelativeLayout) rootView, addCustomIcon, foodIcon,
          firstLayout, secondLayout, thirdLayout, customFrame, calorieText, carbohydrateText,
          desText, foodNameText, dotIcon);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
