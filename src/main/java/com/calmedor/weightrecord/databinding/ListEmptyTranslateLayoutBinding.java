/*
 * Wraps list_empty_translate_layout, a LinearLayout root with the TextViews tv_reply and
 * tv_write_note, the same two IDs as the other empty-list layouts. The inflate overloads create
 * the views and route them to bind, which returns a holder only after both IDs are found and
 * throws a NullPointerException naming the first one missing.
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

public final class ListEmptyTranslateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvWriteNote;

  private ListEmptyTranslateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReply, @NonNull TextView tvWriteNote) {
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
  public static ListEmptyTranslateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: no parent is given, so the root's layout params are not fitted to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEmptyTranslateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; attaching is done separately below so that layout params
    // are resolved from parent either way.
    View root = inflater.inflate(R.layout.list_empty_translate_layout, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEmptyTranslateLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      // Reached only when tv_reply was found; a layout missing both texts reports tv_reply, never
      // this ID.
      id = R.id.tv_write_note;
      TextView tvWriteNote = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteNote == null) {
        break missingId;
      }

      // This cast fails if the root given to bind is not a LinearLayout.
      return new ListEmptyTranslateLayoutBinding((LinearLayout) rootView, tvReply, tvWriteNote);
    }
    // Only reached through a break; id names the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
