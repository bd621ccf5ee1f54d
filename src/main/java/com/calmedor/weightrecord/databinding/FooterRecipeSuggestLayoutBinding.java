/*
 * Gives typed access to the footer_recipe_suggest_layout tree: a LinearLayout root, an ImageView,
 * an inner LinearLayout container and a TextView. inflate builds the tree and calls bind. bind
 * locates the three children in sequence and throws on the first absent one.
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

public final class FooterRecipeSuggestLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llSuggestContainer;

  @NonNull
  public final TextView tvMainTitle;

  private FooterRecipeSuggestLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTip,
      @NonNull LinearLayout llSuggestContainer, @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.llSuggestContainer = llSuggestContainer;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterRecipeSuggestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterRecipeSuggestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.footer_recipe_suggest_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterRecipeSuggestLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run iv_tip, ll_suggest_container, tv_main_title. The earliest missing one in that
      // order is what the error names.
      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ll_suggest_container;
      LinearLayout llSuggestContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSuggestContainer == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      // Both the root and llSuggestContainer are LinearLayouts. The root is the passed view
      // itself, cast directly, while llSuggestContainer was found beneath it by id.
      return new FooterRecipeSuggestLayoutBinding((LinearLayout) rootView, ivTip, llSuggestContainer,
          tvMainTitle);
    }
    // For example, a missing tv_main_title produces a message ending in ":id/tv_main_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
