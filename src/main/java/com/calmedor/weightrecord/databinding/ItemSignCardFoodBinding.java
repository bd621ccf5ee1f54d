/*
 * Binds the item_sign_card_food layout, whose root is a MainShadowLayout. The binding exposes ten
 * child views (five text views, a TagFlowLayout, a NineGridLayout, a rounded and a plain
 * LinearLayout, and an edit icon) plus the root itself as layout. Callers get an instance through
 * inflate or bind, and inflate builds the tree from the layout resource and always finishes in
 * bind. bind walks the ids in a fixed order, stops at the first one absent from the tree and
 * throws NullPointerException naming it, so a returned binding has every field set.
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

public final class ItemSignCardFoodBinding implements ViewBinding {
  @NonNull
  private final MainShadowLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final TextView foodText;

  @NonNull
  public final LinearLayout grayRoundLayout;

  @NonNull
  public final RoundLinearLayout itemContentLayout;

  @NonNull
  public final AppCompatImageView itemEditIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final NineGridLayout nineGridLayout;

  /**
   * The root cast once more, identical to rootView; it is the only field not produced by a child
   * lookup.
   */
  @NonNull
  public final MainShadowLayout layout;

  /**
   * Bound from the text_detail_tv id, the last one bind checks.
   */
  @NonNull
  public final TextView detailText;

  /**
   * Private so that instances only come from bind, after every view has been checked non-null.
   */
  private ItemSignCardFoodBinding(@NonNull MainShadowLayout rootView, @NonNull TextView dateText,
      @NonNull TextView descText, @NonNull TagFlowLayout flowLayout, @NonNull TextView foodText,
      @NonNull LinearLayout grayRoundLayout, @NonNull RoundLinearLayout itemContentLayout,
      @NonNull AppCompatImageView itemEditIcon, @NonNull TextView nameText,
      @NonNull NineGridLayout nineGridLayout, @NonNull MainShadowLayout layout,
      @NonNull TextView detailText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.descText = descText;
    this.flowLayout = flowLayout;
    this.foodText = foodText;
    this.grayRoundLayout = grayRoundLayout;
    this.itemContentLayout = itemContentLayout;
    this.itemEditIcon = itemEditIcon;
    this.nameText = nameText;
    this.nineGridLayout = nineGridLayout;
    this.layout = layout;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignCardFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignCardFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with a true attachToParent fails at addView with NullPointerException. With
    // attach false, parent may be null, and the root then gets no layout parameters from it.
    View root = inflater.inflate(R.layout.item_sign_card_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignCardFoodBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Checks run in declaration order. If food_tv and name_tv were both absent, the break at
      // food_tv ends the search and only food_tv is named.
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

      id = R.id.food_tv;
      TextView foodText = ViewBindings.findChildViewById(rootView, id);
      if (foodText == null) {
        break missingId;
      }

      id = R.id.gray_round_ll;
      LinearLayout grayRoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (grayRoundLayout == null) {
        break missingId;
      }

      id = R.id.item_content_ll;
      RoundLinearLayout itemContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemContentLayout == null) {
        break missingId;
      }

      id = R.id.item_edit_iv;
      AppCompatImageView itemEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemEditIcon == null) {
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

      // The root is cast here, between the nine_grid_layout and text_detail_tv lookups. A root of
      // another type therefore throws ClassCastException only after the first nine children were
      // found, while any earlier missing id still yields the NullPointerException.
      MainShadowLayout layout = (MainShadowLayout) rootView;

      id = R.id.text_detail_tv;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      return new ItemSignCardFoodBinding((MainShadowLayout) rootView, dateText, descText,
          flowLayout, foodText, grayRoundLayout, itemContentLayout, itemEditIcon, nameText,
          nineGridLayout, layout, detailText);
    }
    // id still names the lookup that failed, and it is turned into its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
