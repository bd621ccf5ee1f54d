/*
 * Binds list_empty_layout_center, a LinearLayout root holding the TextViews tv_reply and
 * tv_write_note. The two IDs match those of list_empty_layout, so the field names line up with
 * ListEmptyLayoutBinding, though the two classes are unrelated types and cannot replace each
 * other. inflate builds the tree and bind checks both IDs.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ListEmptyLayoutCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvWriteNote;

  private ListEmptyLayoutCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReply,
      @NonNull TextView tvWriteNote) {
    this.rootView = rootView;
    this.tvReply = tvReply;
    this.tvWriteNote = tvWriteNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEmptyLayoutCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and its layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEmptyLayoutCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is told not to attach; the parent only shapes layout params, and addView below
    // attaches, throwing if parent is null.
    View root = inflater.inflate(R.layout.list_empty_layout_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEmptyLayoutCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so it is the one reported when both texts are missing.
      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_write_note;
      TextView tvWriteNote = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteNote == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the given root is not a LinearLayout.
      return new ListEmptyLayoutCenterBinding((LinearLayout) rootView, tvReply, tvWriteNote);
    }
    // Turns the failing numeric ID back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
