/*
 * Holds the views of the dailog_common_share layout. The layout has a RoundLinearLayout root with
 * two LinearLayout sections, a RecyclerView, a CommonShareView, a bottom TextView and a line view.
 * inflate builds the tree and delegates to bind, which resolves all six children in a fixed order
 * and passes them to the private constructor. Callers fill rvView through its adapter and reach
 * the share preview through shareView.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.CommonShareView;

public final class DailogCommonShareBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final LinearLayout llFunc;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final CommonShareView shareView;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final View viewLine;

  /**
   * Private, so every instance is created by bind with six non-null children already verified.
   */
  private DailogCommonShareBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LinearLayout llFunc, @NonNull LinearLayout llShare, @NonNull RecyclerView rvView,
      @NonNull CommonShareView shareView, @NonNull TextView tvBottom, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llFunc = llFunc;
    this.llShare = llShare;
    this.rvView = rvView;
    this.shareView = shareView;
    this.tvBottom = tvBottom;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogCommonShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogCommonShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation. Attaching happens through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dailog_common_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogCommonShareBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that was not found.
    int id;
    // Six lookups run in field order, and the first absent id aborts the rest. If both rv_view and
    // tv_bottom are missing, only rv_view is reported.
    missingId: {
      id = R.id.ll_func;
      LinearLayout llFunc = ViewBindings.findChildViewById(rootView, id);
      if (llFunc == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      // The found view is assigned as a CommonShareView. A view of another type under share_view
      // would throw ClassCastException on this assignment rather than returning null.
      id = R.id.share_view;
      CommonShareView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Assumes a RoundLinearLayout root; a layout whose root is any other class fails here with
      // ClassCastException.
      return new DailogCommonShareBinding((RoundLinearLayout) rootView, llFunc, llShare, rvView,
          shareView, tvBottom, viewLine);
    }
    // The resource name, ending for example in id/share_view, makes the failure message identify
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
