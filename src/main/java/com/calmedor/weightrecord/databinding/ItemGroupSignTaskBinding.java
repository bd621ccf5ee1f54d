/*
 * Ties one inflated item_group_sign_task layout, whose root is a ConstraintLayout, to sixteen
 * typed child references, seven of them text views and two of them image views. inflate builds the
 * view tree and hands its root to bind. bind resolves all sixteen IDs one after another and either
 * passes every view to the constructor or throws after the first lookup that fails. Each field is
 * final and set once, so a binding stays tied to the tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RingProgressView;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class ItemGroupSignTaskBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot(), which hands it back typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final FrameLayout flEnd;

  @NonNull
  public final FrameLayout flSign;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivSignPic;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final RoundRelativeLayout llSignContent;

  @NonNull
  public final RectangleIndicator riSignIndicator;

  @NonNull
  public final RingProgressView rpvWater;

  @NonNull
  public final TextView tvSignDesc;

  @NonNull
  public final TextView tvSignIntegral;

  @NonNull
  public final TextView tvSignName;

  @NonNull
  public final TextView tvSignTime;

  @NonNull
  public final TextView tvSignTip;

  @NonNull
  public final TextView tvSignTitle;

  @NonNull
  public final TextView tvSignType;

  private ItemGroupSignTaskBinding(@NonNull ConstraintLayout rootView, @NonNull Banner bannerView,
      @NonNull FrameLayout flEnd, @NonNull FrameLayout flSign, @NonNull ImageView ivSign,
      @NonNull ImageView ivSignPic, @NonNull LinearLayout llSign,
      @NonNull RoundRelativeLayout llSignContent, @NonNull RectangleIndicator riSignIndicator,
      @NonNull RingProgressView rpvWater, @NonNull TextView tvSignDesc,
      @NonNull TextView tvSignIntegral, @NonNull TextView tvSignName, @NonNull TextView tvSignTime,
      @NonNull TextView tvSignTip, @NonNull TextView tvSignTitle, @NonNull TextView tvSignType) {
    // Fields are assigned in the same order as the constructor parameters, and bind passes the
    // views in exactly this order, so a change to the parameter list needs the same change in
    // bind.
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.flEnd = flEnd;
    this.flSign = flSign;
    this.ivSign = ivSign;
    this.ivSignPic = ivSignPic;
    this.llSign = llSign;
    this.llSignContent = llSignContent;
    this.riSignIndicator = riSignIndicator;
    this.rpvWater = rpvWater;
    this.tvSignDesc = tvSignDesc;
    this.tvSignIntegral = tvSignIntegral;
    this.tvSignName = tvSignName;
    this.tvSignTime = tvSignTime;
    this.tvSignTip = tvSignTip;
    this.tvSignTitle = tvSignTitle;
    this.tvSignType = tvSignType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupSignTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is left detached for the caller
    // to add to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupSignTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false makes the inflater return the item root itself. With true it would
    // return parent instead, and bind would cast and search the wrong tree.
    View root = inflater.inflate(R.layout.item_group_sign_task, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation finishes; a true flag with a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    // bind is the same method used by callers that already hold an inflated view, so both paths
    // apply identical ID checks.
    return bind(root);
  }

  @NonNull
  public static ItemGroupSignTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest in the
      // sequence is reported; a layout lacking both banner_view and tv_sign_type reports
      // banner_view.
      id = R.id.banner_view;
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.fl_end;
      FrameLayout flEnd = ViewBindings.findChildViewById(rootView, id);
      if (flEnd == null) {
        break missingId;
      }

      id = R.id.fl_sign;
      FrameLayout flSign = ViewBindings.findChildViewById(rootView, id);
      if (flSign == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_sign_pic;
      ImageView ivSignPic = ViewBindings.findChildViewById(rootView, id);
      if (ivSignPic == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayout llSign = ViewBindings.findChildViewById(rootView, id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.ll_sign_content;
      RoundRelativeLayout llSignContent = ViewBindings.findChildViewById(rootView, id);
      if (llSignContent == null) {
        break missingId;
      }

      id = R.id.ri_sign_indicator;
      RectangleIndicator riSignIndicator = ViewBindings.findChildViewById(rootView, id);
      if (riSignIndicator == null) {
        break missingId;
      }

      id = R.id.rpv_water;
      RingProgressView rpvWater = ViewBindings.findChildViewById(rootView, id);
      if (rpvWater == null) {
        break missingId;
      }

      id = R.id.tv_sign_desc;
      TextView tvSignDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDesc == null) {
        break missingId;
      }

      id = R.id.tv_sign_integral;
      TextView tvSignIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIntegral == null) {
        break missingId;
      }

      id = R.id.tv_sign_name;
      TextView tvSignName = ViewBindings.findChildViewById(rootView, id);
      if (tvSignName == null) {
        break missingId;
      }

      id = R.id.tv_sign_time;
      TextView tvSignTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTime == null) {
        break missingId;
      }

      id = R.id.tv_sign_tip;
      TextView tvSignTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTip == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      TextView tvSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign_type;
      TextView tvSignType = ViewBindings.findChildViewById(rootView, id);
      if (tvSignType == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views. The cast then assumes a
      // ConstraintLayout root, and any other type throws ClassCastException instead of the
      // missing-view error.
      return new ItemGroupSignTaskBinding((ConstraintLayout) rootView, bannerView, flEnd, flSign,
          ivSign, ivSignPic, llSign, llSignContent, riSignIndicator, rpvWater, tvSignDesc,
          tvSignIntegral, tvSignName, tvSignTime, tvSignTip, tvSignTitle, tvSignType);
    }
    // getResourceName turns the int held in id into its package:type/entry name, so the message
    // shows a readable ID rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers that inflate this item need no
    // try block, but a mismatched layout stops them at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
