/*
 * Inflates item_unregist_reason and binds its LinearLayout root to an image view and a text view
 * inside it. Both inflate paths end in bind, which checks ic_select and then tv_reason. It returns
 * a binding only if both exist and otherwise throws with the first missing id's resource name.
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

public final class ItemUnregistReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView reasonView;

  /**
   * Private, so instances come only from bind, after every child has passed its null check.
   */
  private ItemUnregistReasonBinding(@NonNull LinearLayout rootView, @NonNull ImageView selectIcon,
      @NonNull TextView reasonView) {
    this.rootView = rootView;
    this.selectIcon = selectIcon;
    this.reasonView = reasonView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnregistReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is built without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnregistReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the new root is added to parent afterwards, so a null parent
    // with attaching requested fails at addView.
    View root = inflater.inflate(R.layout.item_unregist_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnregistReasonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ic_select;
      // ic_select is checked first, so when both children are missing the message names ic_select.
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView reasonView = ViewBindings.findChildViewById(rootView, id);
      if (reasonView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemUnregistReasonBinding((LinearLayout) rootView, selectIcon, reasonView);
    }
    // id still holds the value set just before the failing lookup, which ties the message to the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
