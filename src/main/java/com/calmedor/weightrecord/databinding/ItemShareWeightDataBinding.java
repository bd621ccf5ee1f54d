/*
 * Binds the views of the item_share_weight_data layout to typed fields, so callers can reach them
 * without doing their own lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * casts the root to LinearLayout, then finds fourteen descendants by id in a fixed order. It
 * builds the binding only when all of them are present; the first one not found ends the search
 * with a NullPointerException that names its id. Every field is final and set once in the private
 * constructor, so an instance never changes after bind returns.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.HomeWeightShareView;
import com.calmedor.weightrecord.ui.view.ImageDraweeView;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemShareWeightDataBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot; bind stores this same object here
   * and in shareRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Not looked up by id: bind sets it from the root view itself, so it is the same LinearLayout as
   * rootLayout and getRoot().
   */
  @NonNull
  public final LinearLayout shareRoot;

  @NonNull
  public final RoundConstraintLayout clTitle;

  @NonNull
  public final NestedScrollView flShareView;

  @NonNull
  public final ImageDraweeView imgHead;

  @NonNull
  public final AppCompatImageView ivScan;

  @NonNull
  public final ImageView ivShareWeight;

  @NonNull
  public final ImageView ivShareWeightBg;

  @NonNull
  public final RoundLinearLayout rlNormalType;

  @NonNull
  public final NestedScrollView rlShareView;

  @NonNull
  public final TextView tvClockTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewShareWeightBg;

  @NonNull
  public final HomeWeightShareView weightShareView;

  /**
   * Private, so instances come only from bind, which has already checked each child argument for
   * null before calling it.
   */
  private ItemShareWeightDataBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout shareRoot, @NonNull RoundConstraintLayout clTitle,
      @NonNull NestedScrollView flShareView, @NonNull ImageDraweeView imgHead,
      @NonNull AppCompatImageView ivScan, @NonNull ImageView ivShareWeight,
      @NonNull ImageView ivShareWeightBg, @NonNull RoundLinearLayout rlNormalType,
      @NonNull NestedScrollView rlShareView, @NonNull TextView tvClockTime,
      @NonNull TextView tvName, @NonNull TextView tvNormal, @NonNull TextView tvTime,
      @NonNull View viewShareWeightBg, @NonNull HomeWeightShareView weightShareView) {
    this.rootLayout = rootLayout;
    this.shareRoot = shareRoot;
    this.clTitle = clTitle;
    this.flShareView = flShareView;
    this.imgHead = imgHead;
    this.ivScan = ivScan;
    this.ivShareWeight = ivShareWeight;
    this.ivShareWeightBg = ivShareWeightBg;
    this.rlNormalType = rlNormalType;
    this.rlShareView = rlShareView;
    this.tvClockTime = tvClockTime;
    this.tvName = tvName;
    this.tvNormal = tvNormal;
    this.tvTime = tvTime;
    this.viewShareWeightBg = viewShareWeightBg;
    this.weightShareView = weightShareView;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no parent to build layout params
   * from, and the view stays detached.
   */
  @NonNull
  public static ItemShareWeightDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params for the root even when attachToParent is false;
   * attachToParent true with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ItemShareWeightDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root rather than the parent, which is
    // what bind expects; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_share_weight_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout missing a required id still throws here, after the root may already have been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ItemShareWeightDataBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException rather than the missing-id error below.
    LinearLayout shareRoot = (LinearLayout) rootView;

    // Holds the id being searched for; after a break it still holds the id that was not found, and
    // the code after the block reports it.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and reaching
    // the throw. The checks stop at the first null, so if both tv_name and tv_time are absent,
    // only tv_name is reported.
    missingId: {
      id = R.id.cl_title;
      // findChildViewById searches below the root, not the root itself. Its generic return type
      // inserts a cast, so a view with this id that is not a RoundConstraintLayout throws
      // ClassCastException.
      RoundConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.fl_share_view;
      NestedScrollView flShareView = ViewBindings.findChildViewById(rootView, id);
      if (flShareView == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageDraweeView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      AppCompatImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_share_weight;
      ImageView ivShareWeight = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWeight == null) {
        break missingId;
      }

      id = R.id.iv_share_weight_bg;
      ImageView ivShareWeightBg = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWeightBg == null) {
        break missingId;
      }

      id = R.id.rl_normal_type;
      RoundLinearLayout rlNormalType = ViewBindings.findChildViewById(rootView, id);
      if (rlNormalType == null) {
        break missingId;
      }

      id = R.id.rl_share_view;
      NestedScrollView rlShareView = ViewBindings.findChildViewById(rootView, id);
      if (rlShareView == null) {
        break missingId;
      }

      id = R.id.tv_clock_time;
      TextView tvClockTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClockTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_share_weight_bg;
      View viewShareWeightBg = ViewBindings.findChildViewById(rootView, id);
      if (viewShareWeightBg == null) {
        break missingId;
      }

      id = R.id.weight_share_view;
      HomeWeightShareView weightShareView = ViewBindings.findChildViewById(rootView, id);
      if (weightShareView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout again here, which yields the same object already held in
      // shareRoot.
      return new ItemShareWeightDataBinding((LinearLayout) rootView, shareRoot, clTitle,
          flShareView, imgHead, ivScan, ivShareWeight, ivShareWeightBg, rlNormalType, rlShareView,
          tvClockTime, tvName, tvNormal, tvTime, viewShareWeightBg, weightShareView);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message shows which
    // layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
