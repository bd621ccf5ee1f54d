/*
 * Binds the item_share_tab_template layout: a LinearLayout root with two ImageViews and a
 * FontWeightTextView. The inflate methods inflate the layout and pass the root to bind, and bind
 * can also be handed an inflated root directly. bind looks up each child by ID in a fixed order
 * and throws on the first that is missing, so a returned binding always has all three child views.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemShareTabTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final ImageView ivTemplateRedDot;

  @NonNull
  public final FontWeightTextView tvTemplateText;

  private ItemShareTabTemplateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTemplate,
      @NonNull ImageView ivTemplateRedDot, @NonNull FontWeightTextView tvTemplateText) {
    this.rootView = rootView;
    this.ivTemplate = ivTemplate;
    this.ivTemplateRedDot = ivTemplateRedDot;
    this.tvTemplateText = tvTemplateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareTabTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareTabTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching happens below
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_share_tab_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareTabTemplateBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    // Each id is set before its lookup, so after a break it names the first missing view. With
    // iv_template found but iv_template_red_dot absent, the message names iv_template_red_dot, and
    // tv_template_text is never searched.
    missingId: {
      id = R.id.iv_template;
      ImageView ivTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = R.id.iv_template_red_dot;
      ImageView ivTemplateRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplateRedDot == null) {
        break missingId;
      }

      id = R.id.tv_template_text;
      FontWeightTextView tvTemplateText = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateText == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after all lookups pass, and it throws
      // ClassCastException if the root is another type.
      return new ItemShareTabTemplateBinding((LinearLayout) rootView, ivTemplate, ivTemplateRedDot,
          tvTemplateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
