/*
 * Binds the item_sign_content layout, a LinearLayout root with two required text views, to typed
 * fields. inflate creates the root and passes it to bind. bind looks up the content text first and
 * the name text second, and throws a NullPointerException that names the first missing id.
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

public final class ItemSignContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView nameText;

  private ItemSignContentBinding(@NonNull LinearLayout rootLayout, @NonNull TextView contentText,
      @NonNull TextView nameText) {
    this.rootLayout = rootLayout;
    this.contentText = contentText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSignContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attach is false; attaching, when requested, is
    // done by addView.
    View root = inflater.inflate(R.layout.item_sign_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If neither tv_sign_content nor tv_sign_name is found, the break at the first lookup means
    // the message names tv_sign_content.
    missingId: {
      id = R.id.tv_sign_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_sign_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, even when both children
      // were found.
      return new ItemSignContentBinding((LinearLayout) rootView, contentText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
