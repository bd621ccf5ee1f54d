/*
 * Binds the item_share_weight_info layout, a RelativeLayout root with six required descendants: a
 * ConstraintLayout, a WeightView, an AppCompatImageView, a LinearLayout, a TextView and an
 * AutoPositionAdjustmentView. The two inflate methods inflate the layout and funnel into bind,
 * which can also wrap a root inflated elsewhere. bind resolves the six IDs in a fixed order and
 * stops at the first missing one, so a returned binding has every field set and a failed bind
 * reports exactly one ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.WeightView;
import com.calmedor.weightrecord.ui.view.AutoPositionAdjustmentView;

public final class ItemShareWeightInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clWeightCircle;

  @NonNull
  public final WeightView homeWeightView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final LinearLayout llChart;

  @NonNull
  public final TextView mainBottomTime;

  @NonNull
  public final AutoPositionAdjustmentView recvWeek;

  private ItemShareWeightInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clWeightCircle, @NonNull WeightView homeWeightView,
      @NonNull AppCompatImageView ivBg, @NonNull LinearLayout llChart,
      @NonNull TextView mainBottomTime, @NonNull AutoPositionAdjustmentView recvWeek) {
    this.rootView = rootView;
    this.clWeightCircle = clWeightCircle;
    this.homeWeightView = homeWeightView;
    this.ivBg = ivBg;
    this.llChart = llChart;
    this.mainBottomTime = mainBottomTime;
    this.recvWeek = recvWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareWeightInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to produce layout params
    // from, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareWeightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes the layout params. The addView
    // below does the attaching, which means attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_share_weight_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareWeightInfoBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    // id is overwritten before each search, so on a break it holds the ID that failed. For
    // example, if all views through ll_chart are found but main_bottom_time is not, the message
    // names main_bottom_time and recv_week is never looked up.
    missingId: {
      id = R.id.cl_weight_circle;
      ConstraintLayout clWeightCircle = ViewBindings.findChildViewById(rootView, id);
      if (clWeightCircle == null) {
        break missingId;
      }

      id = R.id.home_weight_view;
      WeightView homeWeightView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeightView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_chart;
      LinearLayout llChart = ViewBindings.findChildViewById(rootView, id);
      if (llChart == null) {
        break missingId;
      }

      id = R.id.main_bottom_time;
      TextView mainBottomTime = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomTime == null) {
        break missingId;
      }

      id = R.id.recv_week;
      // findChildViewById searches only below the root, so an ID placed on the RelativeLayout
      // itself would not be found here.
      AutoPositionAdjustmentView recvWeek = ViewBindings.findChildViewById(rootView, id);
      if (recvWeek == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last and throws ClassCastException if the root is another
      // type.
      return new ItemShareWeightInfoBinding((RelativeLayout) rootView, clWeightCircle,
          homeWeightView, ivBg, llChart, mainBottomTime, recvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
