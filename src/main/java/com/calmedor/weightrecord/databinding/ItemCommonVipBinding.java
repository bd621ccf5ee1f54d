/*
 * Binds the item_common_vip layout, rooted at a RelativeLayout, to nine typed children. They are a
 * price row, a rounded VIP container, a guide container with its text, a rounded type container
 * with its text, and text views for original price, time and VIP price. Both inflate overloads
 * inflate unattached, optionally add the view to a parent, and hand it to bind. bind looks each
 * child up by id in a fixed order and either constructs the binding with all of them or throws a
 * NullPointerException naming the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;

public final class ItemCommonVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final RoundConstraintLayout rclVip;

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

  private ItemCommonVipBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llPrice,
      @NonNull RoundConstraintLayout rclVip, @NonNull RelativeLayout rlGuide,
      @NonNull RoundRelativeLayout rrlType, @NonNull TextView tvGuide,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvTime, @NonNull TextView tvType,
      @NonNull TextView tvVipPrice) {
    this.rootView = rootView;
    this.llPrice = llPrice;
    this.rclVip = rclVip;
    this.rlGuide = rlGuide;
    this.rrlType = rrlType;
    this.tvGuide = tvGuide;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvVipPrice = tvVipPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new RelativeLayout instead of the parent, so bind can cast
    // it. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_common_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonVipBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Breaking out jumps straight to the error path, so lookups after the first failure never run
    // and the message names only that one id. With ll_price present and rcl_vip absent, id is
    // R.id.rcl_vip when the throw runs.
    missingId: {
      id = R.id.ll_price;
      // A view found with this id but of another type fails with ClassCastException at this
      // assignment, since the typed result carries no explicit cast.
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.rcl_vip;
      RoundConstraintLayout rclVip = ViewBindings.findChildViewById(rootView, id);
      if (rclVip == null) {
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

      // Reached only if all nine lookups succeeded. rootView itself is cast, so a root other than
      // a RelativeLayout throws ClassCastException.
      return new ItemCommonVipBinding((RelativeLayout) rootView, llPrice, rclVip, rlGuide, rrlType,
          tvGuide, tvOriginalPrice, tvTime, tvType, tvVipPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
