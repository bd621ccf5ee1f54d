/*
 * Binds the layout_vip_expire layout, whose LinearLayoutCompat root holds a RoundLinearLayout and
 * five TextViews. inflate builds the view tree and hands it to bind. bind resolves the six
 * children in a fixed order and either returns a binding holding all of them or throws a
 * NullPointerException carrying the resource name of the first absent id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutVipExpireBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundLinearLayout rlRevser;

  @NonNull
  public final TextView tvChangePlan;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipOpen;

  private LayoutVipExpireBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundLinearLayout rlRevser, @NonNull TextView tvChangePlan,
      @NonNull TextView tvClose, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull TextView tvVipOpen) {
    this.rootView = rootView;
    this.rlRevser = rlRevser;
    this.tvChangePlan = tvChangePlan;
    this.tvClose = tvClose;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvVipOpen = tvVipOpen;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipExpireBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies LayoutParams for the root, and the view is left
    // unattached until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view itself. addView then runs only on
    // request, and calling with attachToParent true and a null parent throws.
    View root = inflater.inflate(R.layout.layout_vip_expire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipExpireBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step overwrites id before its lookup, so on a break id holds exactly the failing id.
    // For example, if tv_close is missing, rl_revser and tv_change_plan were found and the message
    // names tv_close.
    missingId: {
      id = R.id.rl_revser;
      RoundLinearLayout rlRevser = ViewBindings.findChildViewById(rootView, id);
      if (rlRevser == null) {
        break missingId;
      }

      id = R.id.tv_change_plan;
      TextView tvChangePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePlan == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_open;
      TextView tvVipOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOpen == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the root to be a
      // LinearLayoutCompat.
      return new LayoutVipExpireBinding((LinearLayoutCompat) rootView, rlRevser, tvChangePlan,
          tvClose, tvDesc, tvTitle, tvVipOpen);
    }
    // getResourceName turns the int id back into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
