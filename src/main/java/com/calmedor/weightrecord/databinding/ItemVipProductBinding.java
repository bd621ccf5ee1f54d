/*
 * Binds item_vip_product, a RelativeLayout root with eight children: an ImageView, a
 * RoundConstraintLayout, a RoundLinearLayout, four FontWeightTextView fields and one TextView.
 * inflate creates the tree and hands it to bind. bind fetches the ids in a fixed order from
 * iv_select to tv_vip_price and builds the binding only if all eight are found. A missing id stops
 * the scan and becomes the exception message.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemVipProductBinding implements ViewBinding {
  /**
   * Typed RelativeLayout to match the cast in bind and the narrowed return type of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final RoundConstraintLayout vipLayout;

  @NonNull
  public final RoundLinearLayout guideLayout;

  @NonNull
  public final FontWeightTextView guideText;

  @NonNull
  public final FontWeightTextView originalPriceText;

  /**
   * Unlike the four FontWeightTextView fields, this one is typed as plain TextView, so any
   * TextView under tv_time passes the lookup.
   */
  @NonNull
  public final TextView timeText;

  @NonNull
  public final FontWeightTextView typeText;

  @NonNull
  public final FontWeightTextView vipPriceText;

  /**
   * Private; bind passes the eight children in the same order it looks them up.
   */
  private ItemVipProductBinding(@NonNull RelativeLayout rootView, @NonNull ImageView selectIcon,
      @NonNull RoundConstraintLayout vipLayout, @NonNull RoundLinearLayout guideLayout,
      @NonNull FontWeightTextView guideText, @NonNull FontWeightTextView originalPriceText,
      @NonNull TextView timeText, @NonNull FontWeightTextView typeText,
      @NonNull FontWeightTextView vipPriceText) {
    this.rootView = rootView;
    this.selectIcon = selectIcon;
    this.vipLayout = vipLayout;
    this.guideLayout = guideLayout;
    this.guideText = guideText;
    this.originalPriceText = originalPriceText;
    this.timeText = timeText;
    this.typeText = typeText;
    this.vipPriceText = vipPriceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params from the parent.
    // addView below then attaches it when asked to, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipProductBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_select;
      // Each assignment casts to the declared type, so a view of another class under the id throws
      // ClassCastException instead of reaching the null check.
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.rcl_vip;
      // The views found under rcl_vip and rl_guide must be instances of RoundConstraintLayout and
      // RoundLinearLayout respectively, or the cast fails.
      RoundConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.rl_guide;
      RoundLinearLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      FontWeightTextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      FontWeightTextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_type;
      FontWeightTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The last lookup; if it returns null after the seven before it succeeded, the error names
      // tv_vip_price.
      id = R.id.tv_vip_price;
      FontWeightTextView vipPriceText = ViewBindings.findChildViewById(rootView, id);
      if (vipPriceText == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups pass, so a wrong root type shows up as
      // ClassCastException, not as a missing-view error.
      return new ItemVipProductBinding((RelativeLayout) rootView, selectIcon, vipLayout,
          guideLayout, guideText, originalPriceText, timeText, typeText, vipPriceText);
    }
    // For example, a layout without tv_guide yields "Missing required view with ID:
    // com.calmedor.weightrecord:id/tv_guide".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
