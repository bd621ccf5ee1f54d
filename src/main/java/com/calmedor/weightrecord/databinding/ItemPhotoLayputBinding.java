/*
 * Binds the item_photo_layput layout: a ConstraintLayout root with an ImageView, a RoundImageView,
 * a RoundRelativeLayout, a CardView and a plain View. inflate produces the root, and bind resolves
 * the five children by id in a fixed order. A returned binding therefore always has every field
 * filled. A missing child instead produces a NullPointerException that names its resource id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundImageView;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;

public final class ItemPhotoLayputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final RoundImageView photoSelectImage;

  @NonNull
  public final RoundRelativeLayout photoBackground;

  @NonNull
  public final CardView squareCard;

  /**
   * Typed only as View, so a view of any class with the id top_view satisfies the lookup.
   */
  @NonNull
  public final View topView;

  /**
   * Reachable only through bind, after all five children have been found.
   */
  private ItemPhotoLayputBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView photoImage,
      @NonNull RoundImageView photoSelectImage, @NonNull RoundRelativeLayout photoBackground,
      @NonNull CardView squareCard, @NonNull View topView) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.photoSelectImage = photoSelectImage;
    this.photoBackground = photoBackground;
    this.squareCard = squareCard;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoLayputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, which leaves the root detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoLayputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to build LayoutParams for the root; attachToRoot is fixed at
    // false so the root, not the parent, is returned.
    View root = inflater.inflate(R.layout.item_photo_layput, parent, false);
    // When true, the caller must supply a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoLayputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // For example, if squareCardView is absent, three lookups succeed, the break leaves id at
    // R.id.squareCardView, and top_view is never checked.
    missingId: {
      id = R.id.iv_photo;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.rimg_photo_select;
      RoundImageView photoSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectImage == null) {
        break missingId;
      }

      id = R.id.rl_photo_bg;
      RoundRelativeLayout photoBackground = ViewBindings.findChildViewById(rootView, id);
      if (photoBackground == null) {
        break missingId;
      }

      id = R.id.squareCardView;
      CardView squareCard = ViewBindings.findChildViewById(rootView, id);
      if (squareCard == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemPhotoLayputBinding((ConstraintLayout) rootView, photoImage, photoSelectImage,
          photoBackground, squareCard, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
