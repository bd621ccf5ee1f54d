/*
 * Gives typed access to five child views of the item_diet_plan_detail_vip layout: an ImageView, a
 * nested LinearLayout, a MainShadowLayout and two TextViews, all under a LinearLayout root.
 * Creation runs from inflate to bind to the private constructor. bind fails fast with a
 * NullPointerException that names the first child it cannot find. Fields are fixed at
 * construction, so a binding keeps pointing at the view tree it was created from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

/**
 * A view binding for the {@code item_diet_plan_detail_vip.xml} layout file.
 * <p>
 * To access an instance of this view binding, use one of the provided {@code inflate()} or {@code
 * bind()} static methods.
 */
public final class ItemDietPlanDetailVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final LinearLayout vipStatusLayout;

  @NonNull
  public final MainShadowLayout shadowLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView vipOpenText;

  /**
   * Receives views that bind has already resolved and null-checked. The root is kept private and
   * exposed only through getRoot.
   */
  private ItemDietPlanDetailVipBinding(@NonNull LinearLayout root, @NonNull ImageView vipIcon,
      @NonNull LinearLayout vipStatusLayout, @NonNull MainShadowLayout shadowLayout,
      @NonNull TextView titleText, @NonNull TextView vipOpenText) {
    this.root = root;
    this.vipIcon = vipIcon;
    this.vipStatusLayout = vipStatusLayout;
    this.shadowLayout = shadowLayout;
    this.titleText = titleText;
    this.vipOpenText = vipOpenText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDietPlanDetailVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDietPlanDetailVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens below through addView, so the same root
    // view can then be passed to bind.
    View root = inflater.inflate(R.layout.item_diet_plan_detail_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDietPlanDetailVipBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The labelled block has a single exit for failure. Any missing child breaks out with id set,
    // while full success returns from inside the block, so code after it runs only on failure.
    missingId: {
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, R.id.iv_vip);
      if (vipIcon == null) {
        id = R.id.iv_vip;
        break missingId;
      }

      // findChildViewById is generic and takes its result type from this declaration. A view of
      // another type under ll_vip_status would throw ClassCastException at this assignment.
      LinearLayout vipStatusLayout = ViewBindings.findChildViewById(rootView, R.id.ll_vip_status);
      if (vipStatusLayout == null) {
        id = R.id.ll_vip_status;
        break missingId;
      }

      MainShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, R.id.sl_view);
      if (shadowLayout == null) {
        id = R.id.sl_view;
        break missingId;
      }

      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (titleText == null) {
        id = R.id.tv_title;
        break missingId;
      }

      TextView vipOpenText = ViewBindings.findChildViewById(rootView, R.id.tv_vip_open);
      if (vipOpenText == null) {
        id = R.id.tv_vip_open;
        break missingId;
      }

      return new ItemDietPlanDetailVipBinding((LinearLayout) rootView, vipIcon, vipStatusLayout,
          shadowLayout, titleText, vipOpenText);
    }
    // For example, if tv_title is the first missing view, this yields
    // com.calmedor.weightrecord:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
