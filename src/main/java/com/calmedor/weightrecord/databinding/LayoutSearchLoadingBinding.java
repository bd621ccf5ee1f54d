/*
 * Binds the search loading layout, holding eight child views, among them a RecyclerView, a
 * RoundLinearLayout and two FontWeightTextViews, together with the FrameLayout root. Each inflate
 * overload inflates the layout and hands it to bind. bind checks the children one by one in field
 * order and builds the binding only when every one is present. The private constructor keeps bind
 * as the single way to get an instance, so every public field is non-null on any binding a caller
 * holds.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutSearchLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSearchType;

  /**
   * llContainer and llNotCount share the LinearLayout type and are told apart only by id, so an id
   * swap in the layout would go unnoticed here.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llNotCount;

  @NonNull
  public final RoundLinearLayout rllOpenVip;

  @NonNull
  public final RecyclerView rvView;

  /**
   * tvNotCount and tvStatus are likewise both FontWeightTextView and are matched by id alone.
   */
  @NonNull
  public final FontWeightTextView tvNotCount;

  @NonNull
  public final FontWeightTextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private LayoutSearchLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSearchType, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llNotCount, @NonNull RoundLinearLayout rllOpenVip,
      @NonNull RecyclerView rvView, @NonNull FontWeightTextView tvNotCount,
      @NonNull FontWeightTextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSearchType = ivSearchType;
    this.llContainer = llContainer;
    this.llNotCount = llNotCount;
    this.rllOpenVip = rllOpenVip;
    this.rvView = rvView;
    this.tvNotCount = tvNotCount;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params. It must be non-null when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_search_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eight lookups sets id first, and the first null exits with id naming that view.
    // For example, if the first four are found and rv_view is absent, the message names rv_view
    // and the later ids are never checked.
    missingId: {
      id = R.id.iv_search_type;
      ImageView ivSearchType = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchType == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_not_count;
      LinearLayout llNotCount = ViewBindings.findChildViewById(rootView, id);
      if (llNotCount == null) {
        break missingId;
      }

      id = R.id.rll_open_vip;
      RoundLinearLayout rllOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (rllOpenVip == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_not_count;
      FontWeightTextView tvNotCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotCount == null) {
        break missingId;
      }

      id = R.id.tv_status;
      FontWeightTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutSearchLoadingBinding((FrameLayout) rootView, ivSearchType, llContainer,
          llNotCount, rllOpenVip, rvView, tvNotCount, tvStatus, tvTitle);
    }
    // getResourceName gives the package:type/entry form of the id, so the message ends with the
    // id's entry name, such as id/rv_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
