/*
 * Wraps the diet_title layout, a RelativeLayout root holding an image view, two RelativeLayout
 * containers and two TextViews, in a typed holder. inflate builds the tree and delegates to bind.
 * bind resolves all five children by id in a fixed order before it constructs the binding. If any
 * child is absent, no binding is created and a NullPointerException names that id instead.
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

public final class DietTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private DietTitleBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivLeft,
      @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DietTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DietTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is added by hand afterwards, which
    // dereferences parent, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.diet_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DietTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order of checks is iv_left, left, right, tv_right, tv_title. The reported id is always the
      // earliest absent one in this sequence.
      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      // The field names differ from the ids here: leftLayout is read from id left and rightLayout
      // from id right. A rename in the layout must match these ids, not the field names.
      id = R.id.left;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // leftLayout and rightLayout share a type, as do tvRight and tvTitle. Swapping either pair
      // in this argument list would compile but bind the wrong views.
      return new DietTitleBinding((RelativeLayout) rootView, ivLeft, leftLayout, rightLayout,
          tvRight, tvTitle);
    }
    // getResourceName returns the full package:type/entry form. A missing tv_title therefore
    // produces a message ending in ":id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
