/*
 * Inflates the all-weights screen layout and binds its title bar, selector, sticky header
 * container, RecyclerView and unit label to final fields. One field, llWeightMonth, is a nested
 * ItemAllWeightMonthBinding made from an included sub-layout, not a bare view. Another, llWeight,
 * is not looked up at all but is the root itself. Both inflate overloads lead to bind, which
 * checks every lookup in order and throws on the first id it cannot find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.StickyHeadContainer;

public final class ActivityAllWeightBinding implements ViewBinding {
  /**
   * Holds the same object as llWeight; both are set from the one rootView passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final AppCompatImageView idLeftIv;

  @NonNull
  public final FrameLayout idLeftLayout;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final LinearLayout llWeight;

  /**
   * A binding object rather than a View, so callers reach the included row's own fields through
   * it.
   */
  @NonNull
  public final ItemAllWeightMonthBinding llWeightMonth;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StickyHeadContainer stickyHeadView;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvWeightUnit;

  private ActivityAllWeightBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentRl, @NonNull AppCompatImageView idLeftIv,
      @NonNull FrameLayout idLeftLayout, @NonNull AppCompatImageView ivArrow,
      @NonNull LinearLayout llSelect, @NonNull LinearLayout llWeight,
      @NonNull ItemAllWeightMonthBinding llWeightMonth, @NonNull RecyclerView recyclerView,
      @NonNull StickyHeadContainer stickyHeadView, @NonNull RelativeLayout titleRl,
      @NonNull TextView titleTv, @NonNull TextView tvWeightUnit) {
    this.rootView = rootView;
    this.contentRl = contentRl;
    this.idLeftIv = idLeftIv;
    this.idLeftLayout = idLeftLayout;
    this.ivArrow = ivArrow;
    this.llSelect = llSelect;
    this.llWeight = llWeight;
    this.llWeightMonth = llWeightMonth;
    this.recyclerView = recyclerView;
    this.stickyHeadView = stickyHeadView;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.tvWeightUnit = tvWeightUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens only below, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_all_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its id first so that the throw after the block can name whichever view was
   * missing.
   */
  @NonNull
  public static ActivityAllWeightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_rl;
      RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.id_left_iv;
      AppCompatImageView idLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (idLeftIv == null) {
        break missingId;
      }

      id = R.id.id_left_layout;
      FrameLayout idLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (idLeftLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own id cannot be matched
      // that way; it is taken directly by casting, and a root that is not a LinearLayout fails
      // here with ClassCastException.
      LinearLayout llWeight = (LinearLayout) rootView;

      // The view found for ll_weight_month is the root of an included layout and is checked for
      // null before being passed to the nested bind.
      id = R.id.ll_weight_month;
      View llWeightMonth = ViewBindings.findChildViewById(rootView, id);
      if (llWeightMonth == null) {
        break missingId;
      }
      // The nested bind then resolves that sub-layout's own children, and any failure it reports
      // comes from its own checks, not from this method.
      ItemAllWeightMonthBinding binding_llWeightMonth = ItemAllWeightMonthBinding.bind(llWeightMonth);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sticky_head_view;
      StickyHeadContainer stickyHeadView = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeadView == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      // Passes the root twice, once as the private root field and once as llWeight.
      return new ActivityAllWeightBinding((LinearLayout) rootView, contentRl, idLeftIv, idLeftLayout,
          ivArrow, llSelect, llWeight, binding_llWeightMonth, recyclerView, stickyHeadView, titleRl,
          titleTv, tvWeightUnit);
    }
    // Runs only after a break, when id still holds the missing view's id; it is turned into a
    // readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
