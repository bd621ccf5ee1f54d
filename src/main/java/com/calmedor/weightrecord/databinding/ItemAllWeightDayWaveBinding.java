/*
 * Binds the item_all_weight_day_wave layout by inflating it or taking an existing view tree, then
 * looking up ten child views by ID and keeping them as final fields beside the RelativeLayout
 * root. Both inflate overloads end in bind, which is the only caller of the private constructor,
 * so an instance exists only when every view was found. If a lookup comes back empty, the chain
 * stops and a NullPointerException names the missing resource.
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

public final class ItemAllWeightDayWaveBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed RelativeLayout because bind casts
   * the root view to that class.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final LinearLayout morningLayout;

  @NonNull
  public final LinearLayout nightLayout;

  @NonNull
  public final LinearLayout waveLayout;

  @NonNull
  public final TextView morningTagTv;

  @NonNull
  public final TextView morningWeightTv;

  @NonNull
  public final TextView nightTagTv;

  @NonNull
  public final TextView nightWeightTv;

  @NonNull
  public final TextView waveTagTv;

  @NonNull
  public final TextView waveWeightTv;

  private ItemAllWeightDayWaveBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView dateTv,
      @NonNull LinearLayout morningLayout, @NonNull LinearLayout nightLayout,
      @NonNull LinearLayout waveLayout, @NonNull TextView morningTagTv,
      @NonNull TextView morningWeightTv, @NonNull TextView nightTagTv,
      @NonNull TextView nightWeightTv, @NonNull TextView waveTagTv, @NonNull TextView waveWeightTv) {
    this.rootLayout = rootLayout;
    this.dateTv = dateTv;
    this.morningLayout = morningLayout;
    this.nightLayout = nightLayout;
    this.waveLayout = waveLayout;
    this.morningTagTv = morningTagTv;
    this.morningWeightTv = morningWeightTv;
    this.nightTagTv = nightTagTv;
    this.nightWeightTv = nightWeightTv;
    this.waveTagTv = waveTagTv;
    this.waveWeightTv = waveWeightTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemAllWeightDayWaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllWeightDayWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets LayoutInflater build matching layout params. Attaching happens
    // separately below because inflating with attach true would return the parent, not the
    // layout's root that bind needs. If attachToParent is true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_all_weight_day_wave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllWeightDayWaveBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break out of the labelled block it names the view
    // that was not found. Lookups run in this fixed order, so if several views are missing, the
    // first one in this sequence is reported.
    int id;
    missingId: {
      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.ll_morning;
      LinearLayout morningLayout = ViewBindings.findChildViewById(rootView, id);
      if (morningLayout == null) {
        break missingId;
      }

      id = R.id.ll_night;
      LinearLayout nightLayout = ViewBindings.findChildViewById(rootView, id);
      if (nightLayout == null) {
        break missingId;
      }

      id = R.id.ll_wave;
      LinearLayout waveLayout = ViewBindings.findChildViewById(rootView, id);
      if (waveLayout == null) {
        break missingId;
      }

      id = R.id.tv_morning_tag;
      TextView morningTagTv = ViewBindings.findChildViewById(rootView, id);
      if (morningTagTv == null) {
        break missingId;
      }

      id = R.id.tv_morning_weight;
      TextView morningWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (morningWeightTv == null) {
        break missingId;
      }

      id = R.id.tv_night_tag;
      TextView nightTagTv = ViewBindings.findChildViewById(rootView, id);
      if (nightTagTv == null) {
        break missingId;
      }

      id = R.id.tv_night_weight;
      TextView nightWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (nightWeightTv == null) {
        break missingId;
      }

      id = R.id.tv_wave_tag;
      TextView waveTagTv = ViewBindings.findChildViewById(rootView, id);
      if (waveTagTv == null) {
        break missingId;
      }

      id = R.id.tv_wave_weight;
      TextView waveWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (waveWeightTv == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the cast throws ClassCastException if the
      // supplied root is not a RelativeLayout.
      return new ItemAllWeightDayWaveBinding((RelativeLayout) rootView, dateTv, morningLayout,
          nightLayout, waveLayout, morningTagTv, morningWeightTv, nightTagTv, nightWeightTv,
          waveTagTv, waveWeightTv);
    }
    // Converts the numeric ID into its package:type/entry name, for example
    // com.calmedor.weightrecord:id/ll_wave, so the message points at the view in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
