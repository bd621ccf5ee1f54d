/*
 * Binds the dialog layout whose root is a LinearLayoutCompat, exposing one RoundLinearLayout and
 * two TextViews as final fields. Inflation takes the same path as the other bindings: the layout
 * is inflated unattached, added to the parent only on request, then passed to bind. bind checks
 * rl_cancel, tv_del_all and tv_del_pic in that order and throws naming the first one missing.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class PostDelDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundLinearLayout cancelLayout;

  @NonNull
  public final TextView delAllText;

  @NonNull
  public final TextView delPicText;

  private PostDelDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundLinearLayout cancelLayout, @NonNull TextView delAllText,
      @NonNull TextView delPicText) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.delAllText = delAllText;
    this.delPicText = delPicText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the caller must
    // attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostDelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the dialog root; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.post_del_dialog, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attaching is requested with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDelDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.rl_cancel;
      RoundLinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.tv_del_all;
      TextView delAllText = ViewBindings.findChildViewById(rootView, id);
      if (delAllText == null) {
        break missingId;
      }

      id = R.id.tv_del_pic;
      TextView delPicText = ViewBindings.findChildViewById(rootView, id);
      if (delPicText == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, otherwise this cast throws after all three children
      // were found.
      return new PostDelDialogBinding((LinearLayoutCompat) rootView, cancelLayout, delAllText,
          delPicText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
