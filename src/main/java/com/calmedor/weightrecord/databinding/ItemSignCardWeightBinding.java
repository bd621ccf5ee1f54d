/*
 * Binds the item_sign_card_weight layout to twelve typed view fields plus its MainShadowLayout
 * root. The inflate overloads inflate the layout and defer to bind, which checks eleven child ids
 * in a fixed order. It stops at the first one missing and throws a NullPointerException carrying
 * that id's resource name. When all are found, the constructor only stores each reference. The
 * root is kept both as rootView, returned by getRoot, and as the public shadowLayout field.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.NineGridLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ItemSignCardWeightBinding implements ViewBinding {
  @NonNull
  private final MainShadowLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final RoundLinearLayout itemContentLayout;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final NineGridLayout nineGridLayout;

  /**
   * This is the same object as the private root; it is not a separately found child.
   */
  @NonNull
  public final MainShadowLayout shadowLayout;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final LinearLayout dayComparisonLayout;

  @NonNull
  public final TextView dayComparisonText;

  @NonNull
  public final TextView targetComparisonText;

  private ItemSignCardWeightBinding(@NonNull MainShadowLayout rootView, @NonNull TextView dateText,
      @NonNull TextView descText, @NonNull TagFlowLayout flowLayout,
      @NonNull RoundLinearLayout itemContentLayout, @NonNull AppCompatImageView editIcon,
      @NonNull TextView nameText, @NonNull NineGridLayout nineGridLayout,
      @NonNull MainShadowLayout shadowLayout, @NonNull TextView textDetail,
      @NonNull LinearLayout dayComparisonLayout, @NonNull TextView dayComparisonText,
      @NonNull TextView targetComparisonText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.descText = descText;
    this.flowLayout = flowLayout;
    this.itemContentLayout = itemContentLayout;
    this.editIcon = editIcon;
    this.nameText = nameText;
    this.nineGridLayout = nineGridLayout;
    this.shadowLayout = shadowLayout;
    this.textDetail = textDetail;
    this.dayComparisonLayout = dayComparisonLayout;
    this.dayComparisonText = dayComparisonText;
    this.targetComparisonText = targetComparisonText;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignCardWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root carries no layout params from a container until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignCardWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root itself; passing true would return parent
    // instead, which bind could not use. Layout params are still taken from parent when one is
    // given.
    View root = inflater.inflate(R.layout.item_sign_card_weight, parent, false);
    if (attachToParent) {
      // attachToParent true relies on parent being non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignCardWeightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters only for reporting. If flow_layout and text_detail_tv were both absent, the
    // break would happen at flow_layout and the message would name it, without text_detail_tv ever
    // being looked up.
    missingId: {
      id = R.id.date_tv;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      TagFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.item_content_ll;
      RoundLinearLayout itemContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemContentLayout == null) {
        break missingId;
      }

      id = R.id.item_edit_iv;
      AppCompatImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.nine_grid_layout;
      NineGridLayout nineGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (nineGridLayout == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by id. Since it comes after nine_grid_layout, a
      // root that is not a MainShadowLayout throws ClassCastException only once the first seven
      // lookups have succeeded.
      MainShadowLayout shadowLayout = (MainShadowLayout) rootView;

      id = R.id.text_detail_tv;
      TextView textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.weight_day_comparison_ll;
      LinearLayout dayComparisonLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayComparisonLayout == null) {
        break missingId;
      }

      id = R.id.weight_day_comparison_tv;
      TextView dayComparisonText = ViewBindings.findChildViewById(rootView, id);
      if (dayComparisonText == null) {
        break missingId;
      }

      id = R.id.weight_target_comparison_tv;
      TextView targetComparisonText = ViewBindings.findChildViewById(rootView, id);
      if (targetComparisonText == null) {
        break missingId;
      }

      // Repeats the root cast for the rootView argument. It cannot fail here, because the earlier
      // cast on the same object already succeeded.
      return new ItemSignCardWeightBinding((MainShadowLayout) rootView, dateText, descText,
          flowLayout, itemContentLayout, editIcon, nameText, nineGridLayout, shadowLayout,
          textDetail, dayComparisonLayout, dayComparisonText, targetComparisonText);
    }
    // Reached only through a break, so id is the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
