/*
 * Wraps the fragment_dialog_share_xhs layout so callers reach its three required child views as
 * typed final fields instead of repeated id lookups. Both inflate overloads build the view tree
 * and hand it to bind, which resolves each child by id in a fixed order and throws before
 * construction if one is absent, so a returned binding never holds a null view. The layout root
 * must be a RoundFrameLayout, which getRoot returns for the caller to attach or use as dialog
 * content.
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
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;

public final class FragmentDialogShareXhsBinding implements ViewBinding {
  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvShareTips;

  @NonNull
  private final RoundFrameLayout rootView;

  private FragmentDialogShareXhsBinding(@NonNull RoundFrameLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull LinearLayout llContent,
      @NonNull TextView tvShareTips) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.llContent = llContent;
    this.tvShareTips = tvShareTips;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogShareXhsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogShareXhsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; attaching happens through addView below, so bind always receives the inflated
    // layout root and never the parent.
    View root = inflater.inflate(R.layout.fragment_dialog_share_xhs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogShareXhsBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so breaking out of this block lets the code after it name
    // exactly the first child that was not found.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_share_tips;
      TextView tvShareTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTips == null) {
        break missingId;
      }

      return new FragmentDialogShareXhsBinding((RoundFrameLayout) rootView, bottomView, llContent,
          tvShareTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
