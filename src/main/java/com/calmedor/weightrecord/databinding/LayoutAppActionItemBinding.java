/*
 * Binds an action row layout: a LinearLayout root holding an action icon, an arrow icon, a title
 * text and a subtitle text. inflate builds the tree and passes it to bind. bind looks up the four
 * children by ID and also exposes the root as container. Each looked-up child is required. bind
 * returns a binding only when all four are found, otherwise it throws before constructing one.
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

public final class LayoutAppActionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FontWeightTextView subtitleText;

  @NonNull
  public final FontWeightTextView titleText;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it supplies
   * only views that were found.
   */
  private LayoutAppActionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionIcon,
      @NonNull ImageView arrowIcon, @NonNull LinearLayout container,
      @NonNull FontWeightTextView subtitleText, @NonNull FontWeightTextView titleText) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.arrowIcon = arrowIcon;
    this.container = container;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false yields this row's own root for bind rather than the parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_app_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppActionItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    // Checks run icon, arrow, subtitle, then title, with id updated before each lookup. Only the
    // first missing view is named: if tv_action_subtitle and tv_action_title are both absent, the
    // message names tv_action_subtitle.
    missingId: {
      id = R.id.iv_action;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // container is the root itself, cast rather than searched for, so it never triggers the
      // missing-view exception. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_action_subtitle;
      FontWeightTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_action_title;
      FontWeightTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView and container are the same LinearLayout, so getRoot and container return one
      // object.
      return new LayoutAppActionItemBinding((LinearLayout) rootView, actionIcon, arrowIcon,
          container, subtitleText, titleText);
    }
    // getResourceName turns the failing numeric ID into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
