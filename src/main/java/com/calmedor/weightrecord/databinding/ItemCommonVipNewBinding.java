/*
 * Holds typed references to the views of the item_common_vip_new layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated view straight to bind. bind finds
 * each of the twelve required child views by id in a fixed order and builds an instance only once
 * every one is found. The first missing id stops the search and is named in a
 * NullPointerException, so a binding never exists with a null field.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;

public final class ItemCommonVipNewBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * RelativeLayout; bind casts the bound view to that type.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView ivVipStroke;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final RoundLinearLayout rclVipBg;

  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final RoundRelativeLayout rrlType;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final TextView tvVipPriceUnit;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private ItemCommonVipNewBinding(@NonNull RelativeLayout root, @NonNull ConstraintLayout clVip,
      @NonNull ImageView ivVipStroke, @NonNull LinearLayout llPrice,
      @NonNull RoundLinearLayout rclVipBg, @NonNull RelativeLayout rlGuide,
      @NonNull RoundRelativeLayout rrlType, @NonNull TextView tvGuide,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvTime, @NonNull TextView tvType,
      @NonNull TextView tvVipPrice, @NonNull TextView tvVipPriceUnit) {
    this.root = root;
    this.clVip = clVip;
    this.ivVipStroke = ivVipStroke;
    this.llPrice = llPrice;
    this.rclVipBg = rclVipBg;
    this.rlGuide = rlGuide;
    this.rrlType = rrlType;
    this.tvGuide = tvGuide;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvVipPrice = tvVipPrice;
    this.tvVipPriceUnit = tvVipPriceUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommonVipNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no parent layout params and the caller
    // must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonVipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attachToRoot false, so the root's XML layout
    // attributes become layout params for that parent type while the adding is left to the check
    // below.
    View root = inflater.inflate(R.layout.item_common_vip_new, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonVipNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each step stores its id before searching, and a null result breaks out of the block past the
    // constructor call. Example: if cl_vip is found but iv_vip_stroke is not, id is
    // R.id.iv_vip_stroke when control reaches the throw.
    missingId: {
      id = R.id.cl_vip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_stroke;
      ImageView ivVipStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivVipStroke == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.rcl_vip_bg;
      RoundLinearLayout rclVipBg = ViewBindings.findChildViewById(rootView, id);
      if (rclVipBg == null) {
        break missingId;
      }

      id = R.id.rl_guide;
      RelativeLayout rlGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlGuide == null) {
        break missingId;
      }

      id = R.id.rrl_type;
      RoundRelativeLayout rrlType = ViewBindings.findChildViewById(rootView, id);
      if (rrlType == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_price_unit;
      TextView tvVipPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPriceUnit == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // bound view is not a RelativeLayout.
      return new ItemCommonVipNewBinding((RelativeLayout) rootView, clVip, ivVipStroke, llPrice,
          rclVipBg, rlGuide, rrlType, tvGuide, tvOriginalPrice, tvTime, tvType, tvVipPrice,
          tvVipPriceUnit);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
