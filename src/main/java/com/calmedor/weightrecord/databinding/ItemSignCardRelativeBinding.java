/*
 * Binds the views of the item_sign_card_relative layout to typed fields, so callers reach them
 * without looking them up again. Either inflate overload inflates the layout and passes the new
 * root to bind, and bind can also be used alone on a view inflated elsewhere. bind finds six
 * required children in a fixed order. If one is missing, it throws a NullPointerException naming
 * the first one not found; otherwise it builds the binding around a ConstraintLayout root.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemSignCardRelativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final RoundLinearLayout contentLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView weightCountText;

  private ItemSignCardRelativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView selectIcon,
      @NonNull RoundLinearLayout contentLayout, @NonNull TextView contentText,
      @NonNull TextView nameText, @NonNull TextView weightCountText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.selectIcon = selectIcon;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.nameText = nameText;
    this.weightCountText = weightCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignCardRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignCardRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than parent, which is what
    // bind needs. Attaching, when asked for, is done by the addView call below.
    View root = inflater.inflate(R.layout.item_sign_card_relative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignCardRelativeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so after a break id still names the missing view.
    // If both cb and tv_weight_count were absent, the message would name cb, because cb is checked
    // first.
    missingId: {
      id = R.id.cb;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RoundLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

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

      id = R.id.tv_weight_count;
      TextView weightCountText = ViewBindings.findChildViewById(rootView, id);
      if (weightCountText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. This can only
      // happen after all six lookups have succeeded.
      return new ItemSignCardRelativeBinding((ConstraintLayout) rootView, checkBox, selectIcon,
          contentLayout, contentText, nameText, weightCountText);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
