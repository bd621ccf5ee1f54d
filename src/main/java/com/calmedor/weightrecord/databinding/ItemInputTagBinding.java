/*
 * Binds item_input_tag. inflate creates the LinearLayout tree, and bind pairs it with two required
 * children, an image and a text view, failing with a NullPointerException that names the first
 * missing id. The root also serves as tagLayout, so both fields point at one object.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemInputTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object that getRoot returns; tag_layout is the root's own view, not a child
   * looked up by id.
   */
  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final AppCompatImageView tagImgIv;

  @NonNull
  public final TextView tagNameTv;

  private ItemInputTagBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tagLayout,
      @NonNull AppCompatImageView tagImgIv, @NonNull TextView tagNameTv) {
    this.rootView = rootView;
    this.tagLayout = tagLayout;
    this.tagImgIv = tagImgIv;
    this.tagNameTv = tagNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching is done by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_input_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Unlike the child lookups, this cast runs first, so a root that is not a LinearLayout fails
      // with ClassCastException before any id check.
      LinearLayout tagLayout = (LinearLayout) rootView;

      // If tag_img_iv is absent, the block exits with this id and tag_name_tv is never looked up.
      id = R.id.tag_img_iv;
      AppCompatImageView tagImgIv = ViewBindings.findChildViewById(rootView, id);
      if (tagImgIv == null) {
        break missingId;
      }

      id = R.id.tag_name_tv;
      TextView tagNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tagNameTv == null) {
        break missingId;
      }

      return new ItemInputTagBinding((LinearLayout) rootView, tagLayout, tagImgIv, tagNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
