/*
 * Binds the group-creation conditions layout. Both inflate methods lead into bind, which resolves
 * fifteen children by ID below the inflated LinearLayout root. Only after all of them are found
 * does it build the instance through the private constructor. The fields are final and non-null
 * for the life of the binding. When any child is missing, bind stops at the first one in its
 * lookup order and throws a NullPointerException carrying that view's resource name.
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;

public final class ActivityGroupCreateOpenBinding implements ViewBinding {
  /**
   * Private top view, exposed through getRoot. Its LinearLayout type must match the layout's top
   * element, because bind casts to it.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Public fields are descendants found by ID in bind and are never null once the object exists.
   */
  @NonNull
  public final TextView groupCreateOpenTitle;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RoundLinearLayout llBottom;

  @NonNull
  public final ConstraintLayout llTitle;

  /**
   * The three RoundLinearLayout references share one class, so swapping their IDs in the layout
   * would raise no cast error in bind. Each field simply receives whatever view carries its ID.
   */
  @NonNull
  public final RoundLinearLayout rllConditionFans;

  @NonNull
  public final RoundLinearLayout rllConditionSign;

  @NonNull
  public final RoundLinearLayout rllConditionVip;

  @NonNull
  public final OverScrollScrollView scrollView;

  @NonNull
  public final TextView tvConditionFans;

  @NonNull
  public final TextView tvConditionFansExist;

  @NonNull
  public final TextView tvConditionFansTotal;

  @NonNull
  public final TextView tvConditionSign;

  @NonNull
  public final TextView tvConditionSignDay;

  @NonNull
  public final TextView tvConditionSignTotal;

  @NonNull
  public final TextView tvConditionVip;

  /**
   * Reachable only from bind, so an instance never exists with a field unset. The argument order
   * follows the field order.
   */
  private ActivityGroupCreateOpenBinding(@NonNull LinearLayout root,
      @NonNull TextView groupCreateOpenTitle, @NonNull ImageView ivLeft,
      @NonNull RoundLinearLayout llBottom, @NonNull ConstraintLayout llTitle,
      @NonNull RoundLinearLayout rllConditionFans, @NonNull RoundLinearLayout rllConditionSign,
      @NonNull RoundLinearLayout rllConditionVip, @NonNull OverScrollScrollView scrollView,
      @NonNull TextView tvConditionFans, @NonNull TextView tvConditionFansExist,
      @NonNull TextView tvConditionFansTotal, @NonNull TextView tvConditionSign,
      @NonNull TextView tvConditionSignDay, @NonNull TextView tvConditionSignTotal,
      @NonNull TextView tvConditionVip) {
    this.root = root;
    this.groupCreateOpenTitle = groupCreateOpenTitle;
    this.ivLeft = ivLeft;
    this.llBottom = llBottom;
    this.llTitle = llTitle;
    this.rllConditionFans = rllConditionFans;
    this.rllConditionSign = rllConditionSign;
    this.rllConditionVip = rllConditionVip;
    this.scrollView = scrollView;
    this.tvConditionFans = tvConditionFans;
    this.tvConditionFansExist = tvConditionFansExist;
    this.tvConditionFansTotal = tvConditionFansTotal;
    this.tvConditionSign = tvConditionSign;
    this.tvConditionSignDay = tvConditionSignDay;
    this.tvConditionSignTotal = tvConditionSignTotal;
    this.tvConditionVip = tvConditionVip;
  }

  /**
   * Returns the view that bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so no container supplies layout params and the view is left
   * detached.
   */
  @NonNull
  public static ActivityGroupCreateOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupCreateOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that
    // parent. It still returns the new view itself rather than parent.
    View root = inflater.inflate(R.layout.activity_group_create_open, parent, false);
    // Manual attachment, which requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding straight away surfaces a mismatched layout at inflation rather than later.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout with all fifteen IDs below it. The first missing ID raises
   * NullPointerException, and a root of another class raises ClassCastException once the lookups
   * succeed.
   */
  @NonNull
  public static ActivityGroupCreateOpenBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing leaves the block
    // with its ID, which is then reported.
    int id;
    // id lives outside the labeled block so it survives the break and identifies the failed
    // lookup.
    missingId: {
      id = R.id.group_create_open_title;
      // The lookup is generic, so a view under this ID that is not a TextView fails with
      // ClassCastException on assignment rather than being reported as missing.
      TextView groupCreateOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupCreateOpenTitle == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RoundLinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rll_condition_fans;
      RoundLinearLayout rllConditionFans = ViewBindings.findChildViewById(rootView, id);
      if (rllConditionFans == null) {
        break missingId;
      }

      id = R.id.rll_condition_sign;
      RoundLinearLayout rllConditionSign = ViewBindings.findChildViewById(rootView, id);
      if (rllConditionSign == null) {
        break missingId;
      }

      id = R.id.rll_condition_vip;
      RoundLinearLayout rllConditionVip = ViewBindings.findChildViewById(rootView, id);
      if (rllConditionVip == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      OverScrollScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Order decides the report: with tv_condition_fans and tv_condition_vip both absent, only
      // tv_condition_fans is named.
      id = R.id.tv_condition_fans;
      TextView tvConditionFans = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionFans == null) {
        break missingId;
      }

      id = R.id.tv_condition_fans_exist;
      TextView tvConditionFansExist = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionFansExist == null) {
        break missingId;
      }

      id = R.id.tv_condition_fans_total;
      TextView tvConditionFansTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionFansTotal == null) {
        break missingId;
      }

      id = R.id.tv_condition_sign;
      TextView tvConditionSign = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionSign == null) {
        break missingId;
      }

      id = R.id.tv_condition_sign_day;
      TextView tvConditionSignDay = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionSignDay == null) {
        break missingId;
      }

      id = R.id.tv_condition_sign_total;
      TextView tvConditionSignTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionSignTotal == null) {
        break missingId;
      }

      id = R.id.tv_condition_vip;
      TextView tvConditionVip = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionVip == null) {
        break missingId;
      }

      // Reached only after every one of the fifteen lookups returned a view.
      return new ActivityGroupCreateOpenBinding((LinearLayout) rootView, groupCreateOpenTitle,
          ivLeft, llBottom, llTitle, rllConditionFans, rllConditionSign, rllConditionVip,
          scrollView, tvConditionFans, tvConditionFansExist, tvConditionFansTotal, tvConditionSign,
          tvConditionSignDay, tvConditionSignTotal, tvConditionVip);
    }
    // getResourceName gives the package:type/entry form of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
