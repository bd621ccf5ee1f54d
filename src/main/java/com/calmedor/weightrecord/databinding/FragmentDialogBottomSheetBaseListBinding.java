/*
 * Binds fragment_dialog_bottom_sheet_base_list: a RoundLinearLayout root with a height-limited
 * RecyclerView, a cancel text and a title text. Inflation through either overload ends in bind,
 * which checks rv_view, tv_cancel and tv_title in that order. The first absent id is turned into
 * its resource name and thrown as a NullPointerException, so a returned binding always has all
 * three views.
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
import com.calmedor.weightrecord.ui.view.MaxHeightRecyclerView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class FragmentDialogBottomSheetBaseListBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView rvView;

  @NonNull
  public final FontWeightTextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private FragmentDialogBottomSheetBaseListBinding(@NonNull RoundLinearLayout rootView,
      @NonNull MaxHeightRecyclerView rvView, @NonNull FontWeightTextView tvCancel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvView = rvView;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBottomSheetBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBottomSheetBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives correct layout params for it, while attaching stays with the addView
    // below; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_dialog_bottom_sheet_base_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBottomSheetBaseListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_view;
      // findChildViewById is generic, so a view that has this id but is not a
      // MaxHeightRecyclerView fails with ClassCastException on this assignment instead of reaching
      // the null check.
      MaxHeightRecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      FontWeightTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RoundLinearLayout.
      return new FragmentDialogBottomSheetBaseListBinding((RoundLinearLayout) rootView, rvView,
          tvCancel, tvTitle);
    }
    // Example: with rv_view and tv_cancel present but tv_title absent, id holds R.id.tv_title and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
