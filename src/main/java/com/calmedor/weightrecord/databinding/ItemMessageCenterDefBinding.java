/*
 * Binds the item_message_center_def layout: a LinearLayout root with an arrow-style image and a
 * number text. bind looks up both children, then builds the holder. A missing child ends binding
 * with a NullPointerException that names its resource id.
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

public final class ItemMessageCenterDefBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView intoIcon;

  @NonNull
  public final TextView numText;

  private ItemMessageCenterDefBinding(@NonNull LinearLayout rootView, @NonNull ImageView intoIcon,
      @NonNull TextView numText) {
    this.rootView = rootView;
    this.intoIcon = intoIcon;
    this.numText = numText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCenterDefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCenterDefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root and not the parent. The parent is
    // still used for layout params.
    View root = inflater.inflate(R.layout.item_message_center_def, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCenterDefBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Same ids, iv_into and tv_num, as the outer views of ItemMessageCenterOtherBinding; each
      // layout resolves them only within its own root.
      id = R.id.iv_into;
      ImageView intoIcon = ViewBindings.findChildViewById(rootView, id);
      if (intoIcon == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // The LinearLayout cast is the only check on the root's type and runs after both lookups
      // pass.
      return new ItemMessageCenterDefBinding((LinearLayout) rootView, intoIcon, numText);
    }
    // Because id was set before each lookup, it names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
