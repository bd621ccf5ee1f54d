/*
 * Binds the bottom_menstruation_set layout: ten views under a RoundLinearLayout root, namely a
 * FrameLayout, three RoundLinearLayout rows, a MainShadowLayout and five TextViews. Both inflate
 * overloads inflate the layout detached, optionally add it to a parent, and pass its root to bind.
 * bind looks up every view in a fixed order and constructs the holder only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing id, so no instance ever
 * carries a null field.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class BottomMenstruationSetBinding implements ViewBinding {
  /**
   * The root has the same RoundLinearLayout type as three of the child rows. getRoot returns it
   * with that type.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final FrameLayout imgClose;

  @NonNull
  public final RoundLinearLayout llMenstruationCycle;

  @NonNull
  public final RoundLinearLayout llMenstruationDay;

  @NonNull
  public final RoundLinearLayout llRecentMenstruationDay;

  @NonNull
  public final MainShadowLayout slSave;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvInitMenstruationCycleValue;

  @NonNull
  public final TextView tvMenstruationDayValue;

  @NonNull
  public final TextView tvRecentMenstruationDay;

  /**
   * Private, so the only source of instances is bind, after all ten lookups have passed.
   */
  private BottomMenstruationSetBinding(@NonNull RoundLinearLayout rootView,
      @NonNull FrameLayout imgClose, @NonNull RoundLinearLayout llMenstruationCycle,
      @NonNull RoundLinearLayout llMenstruationDay,
      @NonNull RoundLinearLayout llRecentMenstruationDay, @NonNull MainShadowLayout slSave,
      @NonNull TextView sureTv, @NonNull TextView titleTv,
      @NonNull TextView tvInitMenstruationCycleValue, @NonNull TextView tvMenstruationDayValue,
      @NonNull TextView tvRecentMenstruationDay) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.llMenstruationCycle = llMenstruationCycle;
    this.llMenstruationDay = llMenstruationDay;
    this.llRecentMenstruationDay = llRecentMenstruationDay;
    this.slSave = slSave;
    this.sureTv = sureTv;
    this.titleTv = titleTv;
    this.tvInitMenstruationCycleValue = tvInitMenstruationCycleValue;
    this.tvMenstruationDayValue = tvMenstruationDayValue;
    this.tvRecentMenstruationDay = tvRecentMenstruationDay;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMenstruationSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMenstruationSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false gives back the layout's own root for bind to cast. The
    // parent, if given, still shapes the layout params, and a manual attach needs it to be
    // non-null.
    View root = inflater.inflate(R.layout.bottom_menstruation_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMenstruationSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Lookups stop at the first missing view. If img_close and title_tv are both absent, only
      // img_close is named.
      id = R.id.img_close;
      FrameLayout imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_menstruation_cycle;
      RoundLinearLayout llMenstruationCycle = ViewBindings.findChildViewById(rootView, id);
      if (llMenstruationCycle == null) {
        break missingId;
      }

      id = R.id.ll_menstruation_day;
      RoundLinearLayout llMenstruationDay = ViewBindings.findChildViewById(rootView, id);
      if (llMenstruationDay == null) {
        break missingId;
      }

      id = R.id.ll_recent_menstruation_day;
      RoundLinearLayout llRecentMenstruationDay = ViewBindings.findChildViewById(rootView, id);
      if (llRecentMenstruationDay == null) {
        break missingId;
      }

      // The id sl_save is also bound by the activity_weight_data holder. Each lookup searches only
      // below its own root, so the two layouts do not interfere.
      id = R.id.sl_save;
      MainShadowLayout slSave = ViewBindings.findChildViewById(rootView, id);
      if (slSave == null) {
        break missingId;
      }

      id = R.id.sure_tv;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_init_menstruation_cycle_value;
      TextView tvInitMenstruationCycleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInitMenstruationCycleValue == null) {
        break missingId;
      }

      id = R.id.tv_menstruation_day_value;
      TextView tvMenstruationDayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstruationDayValue == null) {
        break missingId;
      }

      id = R.id.tv_recent_menstruation_day;
      TextView tvRecentMenstruationDay = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentMenstruationDay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RoundLinearLayout.
      return new BottomMenstruationSetBinding((RoundLinearLayout) rootView, imgClose,
          llMenstruationCycle, llMenstruationDay, llRecentMenstruationDay, slSave, sureTv, titleTv,
          tvInitMenstruationCycleValue, tvMenstruationDayValue, tvRecentMenstruationDay);
    }
    // Resolves the id that was being looked up when the block was left into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
