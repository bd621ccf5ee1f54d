/*
 * Binds fragment_app_vip_guide, a layout rooted in a RelativeLayout, to typed references for a
 * plain LinearLayout, the app's RoundLinearLayout and MainShadowLayout. inflate creates the view
 * tree and hands it to bind, and bind checks each required id and builds the instance only when
 * all three resolve.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class FragmentAppVipGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llVipGuide;

  @NonNull
  public final RoundLinearLayout rllVipGuide;

  @NonNull
  public final MainShadowLayout slVipGuide;

  private FragmentAppVipGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llVipGuide, @NonNull RoundLinearLayout rllVipGuide,
      @NonNull MainShadowLayout slVipGuide) {
    this.rootView = rootView;
    this.llVipGuide = llVipGuide;
    this.rllVipGuide = rllVipGuide;
    this.slVipGuide = slVipGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppVipGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppVipGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the new root rather than the parent, which is
    // what bind needs to receive.
    View root = inflater.inflate(R.layout.fragment_app_vip_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppVipGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.ll_vip_guide;
      // findChildViewById is generic, so the target type comes from the declared variable, and a
      // view with this id but a different class fails with ClassCastException at this assignment.
      LinearLayout llVipGuide = ViewBindings.findChildViewById(rootView, id);
      if (llVipGuide == null) {
        break missingId;
      }

      id = R.id.rll_vip_guide;
      RoundLinearLayout rllVipGuide = ViewBindings.findChildViewById(rootView, id);
      if (rllVipGuide == null) {
        break missingId;
      }

      id = R.id.sl_vip_guide;
      MainShadowLayout slVipGuide = ViewBindings.findChildViewById(rootView, id);
      if (slVipGuide == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, and getRoot returns it with that narrower type
      // so callers need no cast.
      return new FragmentAppVipGuideBinding((RelativeLayout) rootView, llVipGuide, rllVipGuide,
          slVipGuide);
    }
    // Each step assigns id before searching, which is why the value here matches the lookup that
    // failed and not an earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
