/*
 * Binds the item_sign_share_user_info layout and exposes four child views: a head image, a QR-code
 * image, a name text and a time text. Both inflate overloads inflate the layout unattached,
 * optionally add it to the parent, then hand the root to bind. bind resolves each child by id and
 * wraps the root as a RelativeLayout. A missing child stops construction with a
 * NullPointerException naming that child's resource.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.ImageDraweeView;
import com.calmedor.weightrecord.ui.view.RoundImageView;

public final class ItemSignShareUserInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageDraweeView headImage;

  @NonNull
  public final RoundImageView qrCodeImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  private ItemSignShareUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageDraweeView headImage, @NonNull RoundImageView qrCodeImage,
      @NonNull TextView nameText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.qrCodeImage = qrCodeImage;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignShareUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignShareUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies layout params;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sign_share_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignShareUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Each id is stored before its lookup so that after break it still holds the view that failed;
    // if tv_name is absent, the message names tv_name even though img_head and qrcode_iv were
    // found.
    missingId: {
      id = R.id.img_head;
      ImageDraweeView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.qrcode_iv;
      RoundImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemSignShareUserInfoBinding((RelativeLayout) rootView, headImage, qrCodeImage,
          nameText, timeText);
    }
    // Reached only through break; the resource name comes from the id of the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
