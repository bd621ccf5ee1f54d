/*
 * Binds the item_input_h_tag layout: a LinearLayout root, a RoundLinearLayout tag container and a
 * TextView for the tag name. bind looks up the container first and the text second, so when both
 * are absent the error names item_tag_ll. Both inflate overloads end in bind.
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemInputHTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found by id below the root, so it is a different view from root even though both are linear
   * layouts.
   */
  @NonNull
  public final RoundLinearLayout itemTagLayout;

  @NonNull
  public final TextView tagNameText;

  /**
   * Called only from bind once both lookups have succeeded.
   */
  private ItemInputHTagBinding(@NonNull LinearLayout root,
      @NonNull RoundLinearLayout itemTagLayout, @NonNull TextView tagNameText) {
    this.root = root;
    this.itemTagLayout = itemTagLayout;
    this.tagNameText = tagNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemInputHTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputHTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Passing attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.item_input_h_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputHTagBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_tag_ll;
      RoundLinearLayout itemTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTagLayout == null) {
        break missingId;
      }

      id = R.id.tag_name_tv;
      TextView tagNameText = ViewBindings.findChildViewById(rootView, id);
      if (tagNameText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemInputHTagBinding((LinearLayout) rootView, itemTagLayout, tagNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
