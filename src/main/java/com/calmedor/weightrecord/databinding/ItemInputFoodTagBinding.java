/*
 * Binds the item_input_food_tag layout, a LinearLayout root with one required TextView. inflate
 * builds the tree with the parent only supplying layout params, optionally attaches it, and then
 * calls bind. bind finds tv_tag_name below the root or throws with that id's resource name.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemInputFoodTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tagNameText;

  private ItemInputFoodTagBinding(@NonNull LinearLayout root, @NonNull TextView tagNameText) {
    this.root = root;
    this.tagNameText = tagNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemInputFoodTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputFoodTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step after inflation; with attachToParent true the parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_input_food_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputFoodTagBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // With a single lookup the labeled block keeps the same pattern, and the only possible break
    // leaves id as R.id.tv_tag_name.
    missingId: {
      id = R.id.tv_tag_name;
      TextView tagNameText = ViewBindings.findChildViewById(rootView, id);
      if (tagNameText == null) {
        break missingId;
      }

      // The root is cast only after the child was found, so a root of the wrong type throws
      // ClassCastException rather than the missing-view error.
      return new ItemInputFoodTagBinding((LinearLayout) rootView, tagNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
