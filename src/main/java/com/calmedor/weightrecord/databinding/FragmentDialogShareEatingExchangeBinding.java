/*
 * Binds the fragment_dialog_share_eating_exchange layout to twelve required child views under a
 * RoundLinearLayout root. inflate builds the tree and hands the root to bind. bind finds each
 * child by id, and only when all are present does it pass them in a fixed order to the private
 * constructor. The constructor maps each one onto a differently named public field. Instances are
 * immutable once made.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class FragmentDialogShareEatingExchangeBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout root;

  @NonNull
  public final AppButtonView tvBottomView;

  @NonNull
  public final CardView cvShareEating;

  /**
   * ivShareEating, ivShareExchange and ivShareUser share a type, so bind cannot detect their ids being
   * swapped.
   */
  @NonNull
  public final ImageView ivShareEating;

  @NonNull
  public final ImageView ivShareExchange;

  @NonNull
  public final ImageView ivShareUser;

  @NonNull
  public final TextView tvShareTitle;

  /**
   * tvShareFoodCount holds tv_share_eating_count and tvShareDays holds tv_share_eating_day. Both
   * are FontWeightTextView, so an exchanged lookup or argument would compile and run unnoticed.
   */
  @NonNull
  public final FontWeightTextView tvShareFoodCount;

  @NonNull
  public final FontWeightTextView tvShareDays;

  @NonNull
  public final TextView tvShareName;

  @NonNull
  public final TextView tvShareStrategy;

  @NonNull
  public final TextView tvShareLook;

  @NonNull
  public final TextView tvShareUserName;

  /**
   * Parameters are named after the ids and assigned by position to the renamed fields. Because
   * neighbouring arguments often share a type, changing the argument order in bind compiles
   * cleanly and silently mixes up views.
   */
  private FragmentDialogShareEatingExchangeBinding(@NonNull RoundLinearLayout root,
      @NonNull AppButtonView bottomView, @NonNull CardView cdView,
      @NonNull ImageView ivShareEating, @NonNull ImageView ivShareTips,
      @NonNull ImageView ivShareUser, @NonNull TextView tvShareEating,
      @NonNull FontWeightTextView tvShareEatingCount, @NonNull FontWeightTextView tvShareEatingDay,
      @NonNull TextView tvShareEatingName, @NonNull TextView tvShareEatingPlan,
      @NonNull TextView tvShareLook, @NonNull TextView tvShareUser) {
    this.root = root;
    this.tvBottomView = bottomView;
    this.cvShareEating = cdView;
    this.ivShareEating = ivShareEating;
    this.ivShareExchange = ivShareTips;
    this.ivShareUser = ivShareUser;
    this.tvShareTitle = tvShareEating;
    this.tvShareFoodCount = tvShareEatingCount;
    this.tvShareDays = tvShareEatingDay;
    this.tvShareName = tvShareEatingName;
    this.tvShareStrategy = tvShareEatingPlan;
    this.tvShareLook = tvShareLook;
    this.tvShareUserName = tvShareUser;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogShareEatingExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogShareEatingExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the layout root that bind casts.
    // Attaching happens afterwards only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_dialog_share_eating_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogShareEatingExchangeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks here with id set to the view that was absent. The lookups after
    // it never run, so a layout missing several ids reports only the first in this order.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cd_view;
      CardView cdView = ViewBindings.findChildViewById(rootView, id);
      if (cdView == null) {
        break missingId;
      }

      id = R.id.iv_share_eating;
      ImageView ivShareEating = ViewBindings.findChildViewById(rootView, id);
      if (ivShareEating == null) {
        break missingId;
      }

      id = R.id.iv_share_tips;
      ImageView ivShareTips = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTips == null) {
        break missingId;
      }

      id = R.id.iv_share_user;
      ImageView ivShareUser = ViewBindings.findChildViewById(rootView, id);
      if (ivShareUser == null) {
        break missingId;
      }

      id = R.id.tv_share_eating;
      TextView tvShareEating = ViewBindings.findChildViewById(rootView, id);
      if (tvShareEating == null) {
        break missingId;
      }

      id = R.id.tv_share_eating_count;
      FontWeightTextView tvShareEatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareEatingCount == null) {
        break missingId;
      }

      id = R.id.tv_share_eating_day;
      FontWeightTextView tvShareEatingDay = ViewBindings.findChildViewById(rootView, id);
      if (tvShareEatingDay == null) {
        break missingId;
      }

      id = R.id.tv_share_eating_name;
      TextView tvShareEatingName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareEatingName == null) {
        break missingId;
      }

      id = R.id.tv_share_eating_plan;
      TextView tvShareEatingPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvShareEatingPlan == null) {
        break missingId;
      }

      id = R.id.tv_share_look;
      TextView tvShareLook = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLook == null) {
        break missingId;
      }

      id = R.id.tv_share_user;
      TextView tvShareUser = ViewBindings.findChildViewById(rootView, id);
      if (tvShareUser == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly, as explained
      // there. The cast requires a RoundLinearLayout root, otherwise ClassCastException.
      return new FragmentDialogShareEatingExchangeBinding((RoundLinearLayout) rootView, bottomView,
          cdView, ivShareEating, ivShareTips, ivShareUser, tvShareEating, tvShareEatingCount,
          tvShareEatingDay, tvShareEatingName, tvShareEatingPlan, tvShareLook, tvShareUser);
    }
    // Builds a message from the failing id's resource name, such as one ending in
    // id/iv_share_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
