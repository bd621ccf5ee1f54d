/*
 * Gives typed access to fragment_dialog_bottom_sheet_tips: a RoundLinearLayout root holding a
 * button view, a title row, a title text and a description text. The inflate overloads create the
 * view tree and funnel into bind, which resolves the four children by id in a fixed order. If a
 * child is absent, bind throws right away with that child's resource name, so no binding is ever
 * built with a null field.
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class FragmentDialogBottomSheetTipsBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final FontWeightTextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private FragmentDialogBottomSheetTipsBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull LinearLayout llTitle,
      @NonNull FontWeightTextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.llTitle = llTitle;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBottomSheetTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root lacks parent-specific layout params and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBottomSheetTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflate call so that bind always gets the layout's own root;
    // the manual addView below attaches it only when asked, and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_dialog_bottom_sheet_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBottomSheetTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run bottom_view, ll_title, tv_desc, then tv_title; when several are missing, the
      // exception names the earliest in this order.
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontWeightTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a RoundLinearLayout, otherwise
      // ClassCastException is thrown here.
      return new FragmentDialogBottomSheetTipsBinding((RoundLinearLayout) rootView, bottomView,
          llTitle, tvDesc, tvTitle);
    }
    // Example: if only tv_desc is absent, the first two checks pass, id is left at R.id.tv_desc,
    // and the message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
