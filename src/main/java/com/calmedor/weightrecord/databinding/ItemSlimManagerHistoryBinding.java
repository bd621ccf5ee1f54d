/*
 * Holds typed references to the views of the item_slim_manager_history layout so callers reach
 * them without repeated id lookups. Either inflate overload builds the layout and hands its root
 * to bind. bind can also be called on a view that is already inflated. It finds sixteen child
 * views by id, casts the root to MainShadowLayout, and passes everything to the private
 * constructor. A lookup that comes back null stops bind with a NullPointerException naming the
 * first absent id, so a returned binding has every field set. The root is stored twice, as
 * rootView behind getRoot and as the public shadowLayout.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.DietCircleView;
import com.calmedor.weightrecord.ui.view.NoPaddingTextView;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.roundimage.RoundImageView;

public final class ItemSlimManagerHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as shadowLayout, since bind
   * casts the one root view for both.
   */
  @NonNull
  private final MainShadowLayout rootView;

  @NonNull
  public final DietCircleView dietCircleView;

  @NonNull
  public final ImageView icGuide;

  @NonNull
  public final RoundImageView ivFinish;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Not a child view: bind fills it with the root itself, so this field and getRoot give back the
   * same MainShadowLayout.
   */
  @NonNull
  public final MainShadowLayout shadowLayout;

  @NonNull
  public final TextView tvDurationDay;

  @NonNull
  public final TextView tvInitWeight;

  @NonNull
  public final TextView tvInitWeightIcon;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPlanDuration;

  @NonNull
  public final TextView tvRecentWeight;

  @NonNull
  public final TextView tvRecentWeightIcon;

  @NonNull
  public final TextView tvTargetWeight;

  @NonNull
  public final TextView tvTargetWeightIcon;

  @NonNull
  public final NoPaddingTextView tvWeightChange;

  @NonNull
  public final TextView tvWeightType;

  private ItemSlimManagerHistoryBinding(@NonNull MainShadowLayout rootView,
      @NonNull DietCircleView dietCircleView, @NonNull ImageView icGuide,
      @NonNull RoundImageView ivFinish, @NonNull AppCompatImageView ivMore,
      @NonNull ImageView ivStatus, @NonNull MainShadowLayout shadowLayout,
      @NonNull TextView tvDurationDay, @NonNull TextView tvInitWeight,
      @NonNull TextView tvInitWeightIcon, @NonNull TextView tvPercent,
      @NonNull TextView tvPlanDuration, @NonNull TextView tvRecentWeight,
      @NonNull TextView tvRecentWeightIcon, @NonNull TextView tvTargetWeight,
      @NonNull TextView tvTargetWeightIcon, @NonNull NoPaddingTextView tvWeightChange,
      @NonNull TextView tvWeightType) {
    this.rootView = rootView;
    this.dietCircleView = dietCircleView;
    this.icGuide = icGuide;
    this.ivFinish = ivFinish;
    this.ivMore = ivMore;
    this.ivStatus = ivStatus;
    this.shadowLayout = shadowLayout;
    this.tvDurationDay = tvDurationDay;
    this.tvInitWeight = tvInitWeight;
    this.tvInitWeightIcon = tvInitWeightIcon;
    this.tvPercent = tvPercent;
    this.tvPlanDuration = tvPlanDuration;
    this.tvRecentWeight = tvRecentWeight;
    this.tvRecentWeightIcon = tvRecentWeightIcon;
    this.tvTargetWeight = tvTargetWeight;
    this.tvTargetWeightIcon = tvTargetWeightIcon;
    this.tvWeightChange = tvWeightChange;
    this.tvWeightType = tvWeightType;
  }

  /**
   * Returns the stored view itself, the one inflate created or the one passed to bind.
   */
  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes from XML produce no LayoutParams
   * and the view is left unattached.
   */
  @NonNull
  public static ItemSlimManagerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives parent to the inflater with attach set to false so the root still gets layout params
   * made for that parent, then adds it by hand only when asked; attachToParent true with a null
   * parent fails at addView.
   */
  @NonNull
  public static ItemSlimManagerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_slim_manager_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only ones from inflate. Lookups run in field
   * order and stop at the first null, so only that first absent id is ever reported.
   */
  @NonNull
  public static ItemSlimManagerHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.dietCircleView;
      // The local's declared type casts the generic result, so a view of another class under this
      // id throws ClassCastException here instead of breaking out.
      DietCircleView dietCircleView = ViewBindings.findChildViewById(rootView, id);
      if (dietCircleView == null) {
        break missingId;
      }

      id = R.id.ic_guide;
      ImageView icGuide = ViewBindings.findChildViewById(rootView, id);
      if (icGuide == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      RoundImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a MainShadowLayout throws
      // ClassCastException only after the five views above are found, and before any later missing
      // id can be reported.
      MainShadowLayout shadowLayout = (MainShadowLayout) rootView;

      id = R.id.tv_duration_day;
      TextView tvDurationDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationDay == null) {
        break missingId;
      }

      id = R.id.tv_init_weight;
      TextView tvInitWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvInitWeight == null) {
        break missingId;
      }

      id = R.id.tv_init_weight_icon;
      TextView tvInitWeightIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvInitWeightIcon == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_plan_duration;
      TextView tvPlanDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDuration == null) {
        break missingId;
      }

      id = R.id.tv_recent_weight;
      TextView tvRecentWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentWeight == null) {
        break missingId;
      }

      id = R.id.tv_recent_weight_icon;
      TextView tvRecentWeightIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentWeightIcon == null) {
        break missingId;
      }

      id = R.id.tv_target_weight;
      TextView tvTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetWeight == null) {
        break missingId;
      }

      id = R.id.tv_target_weight_icon;
      TextView tvTargetWeightIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetWeightIcon == null) {
        break missingId;
      }

      id = R.id.tv_weight_change;
      NoPaddingTextView tvWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightChange == null) {
        break missingId;
      }

      id = R.id.tv_weight_type;
      TextView tvWeightType = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightType == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; this cannot fail, because the same cast
      // already succeeded for shadowLayout.
      return new ItemSlimManagerHistoryBinding((MainShadowLayout) rootView, dietCircleView, icGuide,
          ivFinish, ivMore, ivStatus, shadowLayout, tvDurationDay, tvInitWeight, tvInitWeightIcon,
          tvPercent, tvPlanDuration, tvRecentWeight, tvRecentWeightIcon, tvTargetWeight,
          tvTargetWeightIcon, tvWeightChange, tvWeightType);
    }
    // Reached only through a break, so id holds the last id tried, the one that came back null.
    // For example, if tv_percent is absent, the eight lookups before it succeed, id is set to
    // R.id.tv_percent, the message gives its full resource name in package:type/entry form, and
    // the seven later views go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
