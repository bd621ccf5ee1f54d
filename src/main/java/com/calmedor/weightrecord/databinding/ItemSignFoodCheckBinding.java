/*
 * Binds the item_sign_food_check layout: inflate builds the view tree and bind looks up its check
 * box, round container and two text views by id, throwing on the first one absent. Only a fully
 * found set reaches the private constructor, so every public field is non-null for the life of the
 * binding.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemSignFoodCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RoundLinearLayout rlContent;

  @NonNull
  public final TextView tvSignContent;

  @NonNull
  public final TextView tvSignName;

  private ItemSignFoodCheckBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull RoundLinearLayout rlContent, @NonNull TextView tvSignContent,
      @NonNull TextView tvSignName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.rlContent = rlContent;
    this.tvSignContent = tvSignContent;
    this.tvSignName = tvSignName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignFoodCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignFoodCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign_food_check, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView on it throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignFoodCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order is check_box, rl_content, tv_sign_content, tv_sign_name; if both text views
      // were missing, the error would name tv_sign_content, since the break stops at the first.
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RoundLinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_sign_content;
      TextView tvSignContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSignContent == null) {
        break missingId;
      }

      id = R.id.tv_sign_name;
      TextView tvSignName = ViewBindings.findChildViewById(rootView, id);
      if (tvSignName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // children were found.
      return new ItemSignFoodCheckBinding((LinearLayout) rootView, checkBox, rlContent,
          tvSignContent, tvSignName);
    }
    // The resource name in package:type/entry form turns the failing id into readable text for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
