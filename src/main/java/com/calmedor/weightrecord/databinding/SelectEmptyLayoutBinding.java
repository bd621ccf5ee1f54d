/*
 * Binds a layout whose LinearLayout root holds an ImageView and a TextView. The inflate overloads
 * inflate it unattached, add it to the parent when asked, then call bind. bind finds iv_select and
 * then tv_reply, returning a full binding or throwing with the name of the first id it could not
 * resolve.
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

public final class SelectEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView replyText;

  private SelectEmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView selectIcon,
      @NonNull TextView replyText) {
    this.rootView = rootView;
    this.selectIcon = selectIcon;
    this.replyText = replyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps no container layout params; the caller must add getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.select_empty_layout, parent, false);
    if (attachToParent) {
      // Requesting attachment with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectEmptyLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws after both children were found.
      return new SelectEmptyLayoutBinding((LinearLayout) rootView, selectIcon, replyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
