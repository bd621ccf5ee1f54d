/*
 * Binds the fragment_dialog_vip_discount layout, whose RelativeLayout root must contain fifteen
 * required child views of Lottie, image, layout, card and text types. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing tree to bind, and both paths end
 * in bind. bind checks every child in a fixed order and throws before any binding exists if one is
 * absent. The public fields are final and set once in the private constructor, so a binding's
 * views do not change after creation and stay tied to the one tree they were found in.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class FragmentDialogVipDiscountBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final CardView rllVipOpen;

  @NonNull
  public final FontWeightTextView tvName;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final FontWeightTextView tvSubTitle;

  @NonNull
  public final FontWeightTextView tvTimeHour;

  @NonNull
  public final FontWeightTextView tvTimeMinute;

  @NonNull
  public final FontWeightTextView tvTimeSecond;

  @NonNull
  public final FontWeightTextView tvVipDiscount;

  @NonNull
  public final FontWeightTextView tvVipPrice;

  @NonNull
  public final FontWeightTextView tvVipPriceOld;

  private FragmentDialogVipDiscountBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animView, @NonNull ImageView ivClose,
      @NonNull ImageView ivGift, @NonNull LinearLayout llPrice, @NonNull LinearLayout llTime,
      @NonNull CardView rllVipOpen, @NonNull FontWeightTextView tvName,
      @NonNull TextView tvOpenVip, @NonNull FontWeightTextView tvSubTitle,
      @NonNull FontWeightTextView tvTimeHour, @NonNull FontWeightTextView tvTimeMinute,
      @NonNull FontWeightTextView tvTimeSecond, @NonNull FontWeightTextView tvVipDiscount,
      @NonNull FontWeightTextView tvVipPrice, @NonNull FontWeightTextView tvVipPriceOld) {
    this.rootView = rootView;
    this.animView = animView;
    this.ivClose = ivClose;
    this.ivGift = ivGift;
    this.llPrice = llPrice;
    this.llTime = llTime;
    this.rllVipOpen = rllVipOpen;
    this.tvName = tvName;
    this.tvOpenVip = tvOpenVip;
    this.tvSubTitle = tvSubTitle;
    this.tvTimeHour = tvTimeHour;
    this.tvTimeMinute = tvTimeMinute;
    this.tvTimeSecond = tvTimeSecond;
    this.tvVipDiscount = tvVipDiscount;
    this.tvVipPrice = tvVipPrice;
    this.tvVipPriceOld = tvVipPriceOld;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogVipDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into layout params for any
    // container, so a caller adding this root elsewhere must supply params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogVipDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_vip_discount, parent, false);
    // The parent is only optional when attachToParent is false; passing true with a null parent
    // throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogVipDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and only the first miss is reported: if both iv_close and
      // tv_name are absent, the exception names iv_close and tv_name is never checked.
      id = R.id.anim_View;
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rll_vip_open;
      CardView rllVipOpen = ViewBindings.findChildViewById(rootView, id);
      if (rllVipOpen == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontWeightTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      FontWeightTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_hour;
      FontWeightTextView tvTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHour == null) {
        break missingId;
      }

      id = R.id.tv_time_minute;
      FontWeightTextView tvTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMinute == null) {
        break missingId;
      }

      id = R.id.tv_time_second;
      FontWeightTextView tvTimeSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSecond == null) {
        break missingId;
      }

      id = R.id.tv_vip_discount;
      FontWeightTextView tvVipDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDiscount == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      FontWeightTextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_price_old;
      FontWeightTextView tvVipPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPriceOld == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a tree with another root type
      // that still contains all fifteen children fails here with a ClassCastException rather than
      // the missing-view message.
      return new FragmentDialogVipDiscountBinding((RelativeLayout) rootView, animView, ivClose,
          ivGift, llPrice, llTime, rllVipOpen, tvName, tvOpenVip, tvSubTitle, tvTimeHour,
          tvTimeMinute, tvTimeSecond, tvVipDiscount, tvVipPrice, tvVipPriceOld);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message ends
    // in something like id/iv_close rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
