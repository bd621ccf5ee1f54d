/*
 * Binds the item_food_recognition_result layout to typed fields under a FrameLayout root. inflate
 * creates the view tree and passes its root to bind, which resolves seven children by id, one
 * after another in the order declared. If any lookup returns null, bind stops there and throws a
 * NullPointerException carrying that child's resource name. Otherwise every field is set once
 * through the private constructor and never changes.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemFoodRecognitionResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView updateIcon;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final LinearLayout updateLayout;

  @NonNull
  public final TextView calorieText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView dotImage;

  /**
   * Private, so bind is the only way to get an instance, and every view has passed its null check
   * first.
   */
  private ItemFoodRecognitionResultBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView editIcon, @NonNull ImageView updateIcon, @NonNull LinearLayout editLayout,
      @NonNull LinearLayout updateLayout, @NonNull TextView calorieText,
      @NonNull TextView nameText, @NonNull ImageView dotImage) {
    this.rootView = rootView;
    this.editIcon = editIcon;
    this.updateIcon = updateIcon;
    this.editLayout = editLayout;
    this.updateLayout = updateLayout;
    this.calorieText = calorieText;
    this.nameText = nameText;
    this.dotImage = dotImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodRecognitionResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: nothing is attached, and no parent shapes the
    // root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodRecognitionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root rather than parent, so
    // bind always gets the FrameLayout; adding it afterwards gives the same attachment. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_food_recognition_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodRecognitionResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it still names the child that failed. For
      // example, if both icons resolve but ll_food_edit is absent, the message names ll_food_edit
      // and the later lookups never run.
      id = R.id.iv_food_edit;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.iv_food_update;
      ImageView updateIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateIcon == null) {
        break missingId;
      }

      id = R.id.ll_food_edit;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.ll_food_update;
      LinearLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.tv_calorie;
      TextView calorieText = ViewBindings.findChildViewById(rootView, id);
      if (calorieText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.view_dot;
      ImageView dotImage = ViewBindings.findChildViewById(rootView, id);
      if (dotImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new ItemFoodRecognitionResultBinding((FrameLayout) rootView, editIcon, updateIcon,
          editLayout, updateLayout, calorieText, nameText, dotImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
