/*
 * Builds a typed holder over the views of the item_manager_tag layout, reached through either
 * inflate overload or directly through bind on an existing view. bind resolves five children by
 * id, in order, and stops at the first one missing with a NullPointerException that names it. The
 * root RelativeLayout serves as both getRoot's result and the public container field.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemManagerTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final AppCompatImageView sortIcon;

  @NonNull
  public final TextView tagDeleteText;

  @NonNull
  public final AppCompatImageView tagImage;

  @NonNull
  public final TextView tagName;

  private ItemManagerTagBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull AppCompatImageView rightArrow, @NonNull AppCompatImageView sortIcon,
      @NonNull TextView tagDeleteText, @NonNull AppCompatImageView tagImage,
      @NonNull TextView tagName) {
    this.rootView = rootView;
    this.container = container;
    this.rightArrow = rightArrow;
    this.sortIcon = sortIcon;
    this.tagDeleteText = tagDeleteText;
    this.tagImage = tagImage;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root itself. If the inflater
    // attached it, the call would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_manager_tag, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers attaching must pass a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast needs a RelativeLayout root and happens before any lookup, so a wrong root type
      // fails before any id is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      // Only a view with id right_arrow_iv found by ViewBindings.findChildViewById counts; null
      // means the layout lacks it and ends binding here.
      id = R.id.right_arrow_iv;
      AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.sort_iv;
      AppCompatImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.tag_delete_tv;
      TextView tagDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (tagDeleteText == null) {
        break missingId;
      }

      id = R.id.tag_img_iv;
      AppCompatImageView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.tag_name_tv;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      return new ItemManagerTagBinding((RelativeLayout) rootView, container, rightArrow, sortIcon,
          tagDeleteText, tagImage, tagName);
    }
    // id still holds the last id tried, which is the one that failed, because every lookup assigns
    // it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
