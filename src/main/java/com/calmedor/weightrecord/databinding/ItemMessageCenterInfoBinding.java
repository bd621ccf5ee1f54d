/*
 * Binds the item_message_center_info layout, which has a ConstraintLayout root, one image and two
 * texts. bind works the same way whether it receives a freshly inflated root or a view from inside
 * another layout. ItemMessageCenterOtherBinding takes the second path, passing its included view
 * here. Children are checked in order, and the first missing one aborts with a
 * NullPointerException naming its id.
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

import com.calmedor.weightrecord.R;

public final class ItemMessageCenterInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView picIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private ItemMessageCenterInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView picIcon, @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.picIcon = picIcon;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCenterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCenterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. The parent only supplies
    // layout params until the optional addView below.
    View root = inflater.inflate(R.layout.item_message_center_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCenterInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start from whatever view bind receives. For an included layout, that view is the
      // include's root, so only views inside the include can satisfy these ids.
      id = R.id.iv_pic;
      ImageView picIcon = ViewBindings.findChildViewById(rootView, id);
      if (picIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Whoever calls bind must pass a ConstraintLayout, including the include_info view in the
      // other binding, or this cast throws ClassCastException.
      return new ItemMessageCenterInfoBinding((ConstraintLayout) rootView, picIcon, contentText,
          titleText);
    }
    // The message is built from the resource name of the failing id, not from its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
