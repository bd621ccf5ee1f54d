/*
 * Gives typed access to the views of item_home_sort, a RelativeLayout root holding a switch, a
 * sort image, a sort icon, a title and a divider. inflate creates the layout and passes its root
 * to bind. bind finds five children by id in a fixed order and throws a NullPointerException
 * naming the first one that is absent. Casting the root is the last step.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.AppSwitchButton;
import com.calmedor.weightrecord.ui.widget.CommonDividerView;

public final class ItemHomeSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppSwitchButton cbToggle;

  /**
   * This is declared as AppCompatImageView, while ivSortIcon below is a plain ImageView. A plain
   * ImageView under iv_sort would fail the cast in bind.
   */
  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final ImageView ivSortIcon;

  @NonNull
  public final TextView tvSortTitle;

  @NonNull
  public final CommonDividerView viewLine;

  private ItemHomeSortBinding(@NonNull RelativeLayout rootView, @NonNull AppSwitchButton cbToggle,
      @NonNull AppCompatImageView ivSort, @NonNull ImageView ivSortIcon,
      @NonNull TextView tvSortTitle, @NonNull CommonDividerView viewLine) {
    this.rootView = rootView;
    this.cbToggle = cbToggle;
    this.ivSort = ivSort;
    this.ivSortIcon = ivSortIcon;
    this.tvSortTitle = tvSortTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, and attaching happens only through the addView below. A
    // true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_home_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSortBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the view that was not found. If
    // several are absent, the earliest in this order is named.
    missingId: {
      id = R.id.cb_toggle;
      AppSwitchButton cbToggle = ViewBindings.findChildViewById(rootView, id);
      if (cbToggle == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so a view with this id of a class other than
      // AppCompatImageView throws ClassCastException at this assignment.
      id = R.id.iv_sort;
      AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.iv_sort_icon;
      ImageView ivSortIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSortIcon == null) {
        break missingId;
      }

      id = R.id.tv_sort_title;
      TextView tvSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      CommonDividerView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast comes after all five lookups. A non-RelativeLayout root with all children
      // present throws ClassCastException here.
      return new ItemHomeSortBinding((RelativeLayout) rootView, cbToggle, ivSort, ivSortIcon,
          tvSortTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
