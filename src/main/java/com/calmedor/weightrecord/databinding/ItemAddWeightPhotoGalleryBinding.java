/*
 * Inflates or binds item_add_weight_photo_gallery, a LinearLayout row holding an image view and a
 * name text view, and exposes them as imgIv and nameTv. Either inflate overload passes the root to
 * bind, which resolves img_iv then name_tv and either returns a binding with both set or throws
 * NullPointerException naming the id it could not find.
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

public final class ItemAddWeightPhotoGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgIv;

  @NonNull
  public final TextView nameTv;

  private ItemAddWeightPhotoGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.imgIv = imgIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddWeightPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddWeightPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the explicit addView attaches, and fails with
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_add_weight_photo_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddWeightPhotoGalleryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // img_iv is looked up before name_tv, so it is the one reported when both are absent.
      id = R.id.img_iv;
      AppCompatImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new ItemAddWeightPhotoGalleryBinding((LinearLayout) rootView, imgIv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
