/*
 * Holds typed references to the views of the item_eating_recipe_create_tag layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and hand its root to bind. bind looks
 * up four child views by id in a fixed order and calls the private constructor only after every
 * lookup succeeds, so each public field of an instance is non-null. If a child is missing, binding
 * stops with a NullPointerException that names the first absent id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemEatingRecipeCreateTagBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; the four public fields are views inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewTag;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundLinearLayout linearLayoutItem;

  @NonNull
  public final TextView textViewTag;

  private ItemEatingRecipeCreateTagBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewTag, @NonNull ImageView ivClose,
      @NonNull RoundLinearLayout linearLayoutItem, @NonNull TextView textViewTag) {
    this.rootView = rootView;
    this.imageViewTag = imageViewTag;
    this.ivClose = ivClose;
    this.linearLayoutItem = linearLayoutItem;
    this.textViewTag = textViewTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a container and stays
   * unattached.
   */
  @NonNull
  public static ItemEatingRecipeCreateTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEatingRecipeCreateTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters, and attaching happens separately
    // below. A true attachToParent therefore needs a non-null parent, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_eating_recipe_create_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEatingRecipeCreateTagBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break leaves the block past the return with id still set to the failed lookup. For
    // example, if iv_close is absent, imageView_tag has already been found, id equals
    // R.id.iv_close, and the last two views are never searched for.
    missingId: {
      id = R.id.imageView_tag;
      ImageView imageViewTag = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTag == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linearLayout_item;
      RoundLinearLayout linearLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutItem == null) {
        break missingId;
      }

      id = R.id.textView_tag;
      TextView textViewTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewTag == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root of the bound view is not a LinearLayout.
      return new ItemEatingRecipeCreateTagBinding((LinearLayout) rootView, imageViewTag, ivClose,
          linearLayoutItem, textViewTag);
    }
    // Reached only through a break, so id always holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
