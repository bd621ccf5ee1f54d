/*
 * Binds the item_choosed_tag layout, a LinearLayout root holding two image views, a
 * RoundLinearLayout and a text view, to typed fields. Both inflate overloads end in bind. bind
 * looks up every required child by id and either builds the binding or throws, naming the first id
 * it could not find. Callers then reach the children through the public final fields and the root
 * through getRoot().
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

public final class ItemChoosedTagBinding implements ViewBinding {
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

  private ItemChoosedTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewTag,
      @NonNull ImageView ivClose, @NonNull RoundLinearLayout linearLayoutItem,
      @NonNull TextView textViewTag) {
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

  @NonNull
  public static ItemChoosedTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoosedTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind sees the item's own
    // LinearLayout. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_choosed_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoosedTagBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Any break leaves this block and skips the return, landing on the throw below. Lookups run in
    // field order, so if both iv_close and textView_tag are missing, the message names iv_close.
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

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ItemChoosedTagBinding((LinearLayout) rootView, imageViewTag, ivClose,
          linearLayoutItem, textViewTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
