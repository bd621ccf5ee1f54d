/*
 * Binds fragment_body_excel_list, whose ConstraintLayout root holds a divider view, a top-left
 * LinearLayout, two RecyclerViews, a HorizontalScrollView and a unit TextView. Callers get an
 * instance through either inflate overload or through bind on an existing view. Every path ends in
 * bind, which resolves the six ids one after another and fails on the first one that is absent.
 * Adapters, scrolling and text are not set here, since the binding only holds the references.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class FragmentBodyExcelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a widget of any class carrying divider_line passes the lookup.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout llLeftTop;

  @NonNull
  public final RecyclerView rvBody;

  @NonNull
  public final RecyclerView rvDate;

  @NonNull
  public final HorizontalScrollView scrollContainer;

  @NonNull
  public final TextView tvUnit;

  private FragmentBodyExcelListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull LinearLayout llLeftTop, @NonNull RecyclerView rvBody,
      @NonNull RecyclerView rvDate, @NonNull HorizontalScrollView scrollContainer,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.llLeftTop = llLeftTop;
    this.rvBody = rvBody;
    this.rvDate = rvDate;
    this.scrollContainer = scrollContainer;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBodyExcelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBodyExcelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root goes to bind whatever attachToParent is, so the returned binding is the
    // same either way.
    View root = inflater.inflate(R.layout.fragment_body_excel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBodyExcelListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Six checks run in sequence. For example, if rv_body and tv_unit are both absent, the third
    // check breaks first and only rv_body is reported.
    missingId: {
      id = R.id.divider_line;
      // Because the variable is a View, this lookup cannot fail on type, only when the view is
      // absent.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.ll_left_top;
      LinearLayout llLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (llLeftTop == null) {
        break missingId;
      }

      id = R.id.rv_body;
      RecyclerView rvBody = ViewBindings.findChildViewById(rootView, id);
      if (rvBody == null) {
        break missingId;
      }

      id = R.id.rv_date;
      RecyclerView rvDate = ViewBindings.findChildViewById(rootView, id);
      if (rvDate == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      HorizontalScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded, so every constructor argument is non-null,
      // as the annotations promise.
      return new FragmentBodyExcelListBinding((ConstraintLayout) rootView, dividerLine, llLeftTop,
          rvBody, rvDate, scrollContainer, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
