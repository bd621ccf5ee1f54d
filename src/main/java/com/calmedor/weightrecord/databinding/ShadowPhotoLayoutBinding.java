/*
 * Binds a layout whose root is a RoundLinearLayout holding a single TextView. Inflation goes
 * through an unattached inflate, an optional addView on the parent, then bind. bind succeeds only
 * if tv_num is found; otherwise it throws with that id's resource name.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ShadowPhotoLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView numText;

  private ShadowPhotoLayoutBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TextView numText) {
    this.rootView = rootView;
    this.numText = numText;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShadowPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the caller is responsible for placing getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShadowPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached so the bound view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.shadow_photo_layout, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShadowPhotoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_num;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a RoundLinearLayout.
      return new ShadowPhotoLayoutBinding((RoundLinearLayout) rootView, numText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
