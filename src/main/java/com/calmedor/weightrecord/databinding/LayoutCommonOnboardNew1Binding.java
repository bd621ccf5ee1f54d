/*
 * Binds the first new onboarding layout, whose root is a RelativeLayout, to typed fields for three
 * FrameLayouts, four ImageViews, a LinearLayout and two text views. Both inflate overloads end in
 * bind, which looks up the ten children by id in a fixed order. It returns a binding only when all
 * exist; otherwise it throws with the name of the first id that was not found, leaving the later
 * ids unchecked.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutCommonOnboardNew1Binding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout msEndLayout;

  @NonNull
  public final FrameLayout msStartLayout;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final ImageView onboardImage;

  @NonNull
  public final ImageView msEndIcon;

  @NonNull
  public final ImageView msStartIcon;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final LinearLayout starLayout;

  /**
   * Typed as FontWeightTextView, so the view found at tv_onboard_desc must be that class or the
   * assignment in bind throws ClassCastException; titleText only needs to be a TextView.
   */
  @NonNull
  public final FontWeightTextView descText;

  @NonNull
  public final TextView titleText;

  private LayoutCommonOnboardNew1Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout msEndLayout, @NonNull FrameLayout msStartLayout,
      @NonNull FrameLayout titleLayout, @NonNull ImageView onboardImage,
      @NonNull ImageView msEndIcon, @NonNull ImageView msStartIcon, @NonNull ImageView starIcon,
      @NonNull LinearLayout starLayout, @NonNull FontWeightTextView descText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.msEndLayout = msEndLayout;
    this.msStartLayout = msStartLayout;
    this.titleLayout = titleLayout;
    this.onboardImage = onboardImage;
    this.msEndIcon = msEndIcon;
    this.msStartIcon = msStartIcon;
    this.starIcon = starIcon;
    this.starLayout = starLayout;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonOnboardNew1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonOnboardNew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params, and attaching is left to the
    // addView below. An attachToParent of true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.layout_common_onboard_new1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonOnboardNew1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A null lookup breaks out to the throw with id still set to it. Example: if only
    // iv_onboard_star is missing, the three FrameLayouts and three earlier ImageViews are found,
    // id ends at R.id.iv_onboard_star, and the last three lookups are skipped.
    missingId: {
      id = R.id.fl_onboard_ms_end;
      FrameLayout msEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (msEndLayout == null) {
        break missingId;
      }

      id = R.id.fl_onboard_ms_start;
      FrameLayout msStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (msStartLayout == null) {
        break missingId;
      }

      id = R.id.fl_onboard_title;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.iv_onboard_image;
      ImageView onboardImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardImage == null) {
        break missingId;
      }

      id = R.id.iv_onboard_ms_end;
      ImageView msEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (msEndIcon == null) {
        break missingId;
      }

      id = R.id.iv_onboard_ms_start;
      ImageView msStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (msStartIcon == null) {
        break missingId;
      }

      id = R.id.iv_onboard_star;
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.ll_onboard_star;
      LinearLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.tv_onboard_desc;
      FontWeightTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_onboard_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a root of another type fails here even when all ten
      // children were found.
      return new LayoutCommonOnboardNew1Binding((RelativeLayout) rootView, msEndLayout,
          msStartLayout, titleLayout, onboardImage, msEndIcon, msStartIcon, starIcon, starLayout,
          descText, titleText);
    }
    // The id is turned into its resource name so the error message names the absent view rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
