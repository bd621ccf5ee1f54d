/*
 * Binds a fasting body detail item with a FrameLayout root to seven required views. These are a
 * budget detail container, a VIP tip view, a VIP status container, a rounded time container and
 * three TextViews for body description, status and time. Both inflate overloads funnel into bind.
 * bind checks the ids in a fixed order and builds the binding only once all seven are found, so
 * every public field is non-null.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.CommonVipTipView;

/**
 * A view binding for {@code item_fasting_body_detail.xml}.
 */
public final class ItemFastingBodyDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the FrameLayout cast in bind requires the layout's root to be of
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout budgetDetailLayout;

  /**
   * Custom view found by R.id.cvt_view; a view of another type under that id makes the assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final CommonVipTipView vipTipView;

  @NonNull
  public final RelativeLayout vipStatusLayout;

  @NonNull
  public final RoundLinearLayout bodyTimeLayout;

  @NonNull
  public final TextView bodyDescText;

  @NonNull
  public final TextView bodyStatusText;

  @NonNull
  public final TextView bodyTimeText;

  private ItemFastingBodyDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout budgetDetailLayout, @NonNull CommonVipTipView vipTipView,
      @NonNull RelativeLayout vipStatusLayout, @NonNull RoundLinearLayout bodyTimeLayout,
      @NonNull TextView bodyDescText, @NonNull TextView bodyStatusText,
      @NonNull TextView bodyTimeText) {
    this.rootView = rootView;
    this.budgetDetailLayout = budgetDetailLayout;
    this.vipTipView = vipTipView;
    this.vipStatusLayout = vipStatusLayout;
    this.bodyTimeLayout = bodyTimeLayout;
    this.bodyDescText = bodyDescText;
    this.bodyStatusText = bodyStatusText;
    this.bodyTimeText = bodyTimeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastingBodyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastingBodyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent, if any, only shapes the root's layout params;
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.item_fasting_body_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastingBodyDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run in constructor-argument order; the first null ends the block with id still
    // set to that view, and the remaining lookups never run.
    missingId: {
      id = R.id.cl_budget_detail;
      ConstraintLayout budgetDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (budgetDetailLayout == null) {
        break missingId;
      }

      id = R.id.cvt_view;
      CommonVipTipView vipTipView = ViewBindings.findChildViewById(rootView, id);
      if (vipTipView == null) {
        break missingId;
      }

      id = R.id.rl_vip_status;
      RelativeLayout vipStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusLayout == null) {
        break missingId;
      }

      id = R.id.rll_body_time;
      RoundLinearLayout bodyTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyTimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_body_desc;
      TextView bodyDescText = ViewBindings.findChildViewById(rootView, id);
      if (bodyDescText == null) {
        break missingId;
      }

      id = R.id.tv_body_status;
      TextView bodyStatusText = ViewBindings.findChildViewById(rootView, id);
      if (bodyStatusText == null) {
        break missingId;
      }

      id = R.id.tv_body_time;
      TextView bodyTimeText = ViewBindings.findChildViewById(rootView, id);
      if (bodyTimeText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast happens last, after any
      // missing view would already have been reported.
      return new ItemFastingBodyDetailBinding((FrameLayout) rootView, budgetDetailLayout,
          vipTipView, vipStatusLayout, bodyTimeLayout, bodyDescText, bodyStatusText, bodyTimeText);
    }
    // For example, if rll_body_time and tv_body_time are both absent, the message names
    // rll_body_time, which is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
