/*
 * Binds layout_share_diary_card_top to typed fields for an ImageView, a LinearLayout, two
 * FontWeightTextView and three TextView children under a ConstraintLayout root. inflate builds the
 * tree and calls bind on its root, while bind can also take a tree inflated elsewhere. bind looks
 * up the seven IDs one by one and calls the private constructor only after all of them are found,
 * so a binding always holds non-null views, and a layout missing any ID fails at bind time.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutShareDiaryCardTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final FontWeightTextView tvDate;

  @NonNull
  public final TextView tvMonthDay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FontWeightTextView tvTargetDay;

  @NonNull
  public final TextView tvWeekDay;

  private LayoutShareDiaryCardTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llUserInfo,
      @NonNull FontWeightTextView tvDate, @NonNull TextView tvMonthDay, @NonNull TextView tvName,
      @NonNull FontWeightTextView tvTargetDay, @NonNull TextView tvWeekDay) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llUserInfo = llUserInfo;
    this.tvDate = tvDate;
    this.tvMonthDay = tvMonthDay;
    this.tvName = tvName;
    this.tvTargetDay = tvTargetDay;
    this.tvWeekDay = tvWeekDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareDiaryCardTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container and without attaching; the caller places the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareDiaryCardTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is this layout's root; passing parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_share_diary_card_top, parent, false);
    // Adding to the parent is done by hand, so attachToParent true requires a non-null parent, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareDiaryCardTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_date;
      // tv_date must be a FontWeightTextView; because findChildViewById returns a generic type, a
      // plain TextView under this ID throws a ClassCastException here instead of returning null.
      FontWeightTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_month_day;
      TextView tvMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDay == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_target_day;
      FontWeightTextView tvTargetDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetDay == null) {
        break missingId;
      }

      id = R.id.tv_week_day;
      TextView tvWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDay == null) {
        break missingId;
      }

      // All seven lookups succeeded; casting rootView throws a ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new LayoutShareDiaryCardTopBinding((ConstraintLayout) rootView, ivAvatar, llUserInfo,
          tvDate, tvMonthDay, tvName, tvTargetDay, tvWeekDay);
    }
    // id names the first lookup that failed: with iv_avatar and ll_user_info found but tv_date
    // absent, the message reports tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
