/*
 * Gives typed access to the title text view and divider of the item_dialog_bottom_sheet_desc
 * layout. The inflate overloads build the view tree and pass its root to bind, which requires both
 * children and throws NullPointerException naming the first missing ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemDialogBottomSheetDescBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FontWeightTextView tvTitle;

  @NonNull
  public final View viewDivider;

  private ItemDialogBottomSheetDescBinding(@NonNull RelativeLayout root,
      @NonNull FontWeightTextView tvTitle, @NonNull View viewDivider) {
    this.root = root;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDialogBottomSheetDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogBottomSheetDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params; attachment, if requested, happens on the
    // next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_bottom_sheet_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogBottomSheetDescBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out of this block leaves it pointing at the
    // child that was not found.
    missingId: {
      id = R.id.tv_title;
      FontWeightTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a RelativeLayout fails
      // here with ClassCastException even after both children were found.
      return new ItemDialogBottomSheetDescBinding((RelativeLayout) rootView, tvTitle,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
