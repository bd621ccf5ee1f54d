/*
 * Binds the item_skin_bg_list layout, whose LinearLayout root holds a rounded stroke background, a
 * theme image, two selection images and two text views. Both inflate overloads inflate the layout
 * unattached, optionally add the root to the parent, and pass it to bind. bind resolves six
 * children by id in a fixed order and reuses the root itself as contentLayout, so getRoot() and
 * contentLayout return the same view.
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
import com.calmedor.weightrecord.ui.view.RoundImageView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemSkinBgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout strokeBgLayout;

  @NonNull
  public final RoundImageView themeImage;

  @NonNull
  public final ImageView selectBgImage;

  @NonNull
  public final ImageView selectTipImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView exchangeText;

  @NonNull
  public final TextView skinNameText;

  private ItemSkinBgListBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout strokeBgLayout, @NonNull RoundImageView themeImage,
      @NonNull ImageView selectBgImage, @NonNull ImageView selectTipImage,
      @NonNull LinearLayout contentLayout, @NonNull TextView exchangeText,
      @NonNull TextView skinNameText) {
    this.rootView = rootView;
    this.strokeBgLayout = strokeBgLayout;
    this.themeImage = themeImage;
    this.selectBgImage = selectBgImage;
    this.selectTipImage = selectTipImage;
    this.contentLayout = contentLayout;
    this.exchangeText = exchangeText;
    this.skinNameText = skinNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkinBgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkinBgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching happens on the next lines and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_skin_bg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkinBgListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is set before every lookup so the error path after the block can name whichever view
      // came back null, for example tv_exchange when the first four lookups succeeded.
      id = R.id.img_stoke_bg;
      RoundLinearLayout strokeBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (strokeBgLayout == null) {
        break missingId;
      }

      id = R.id.img_theme;
      RoundImageView themeImage = ViewBindings.findChildViewById(rootView, id);
      if (themeImage == null) {
        break missingId;
      }

      id = R.id.iv_select_bg;
      ImageView selectBgImage = ViewBindings.findChildViewById(rootView, id);
      if (selectBgImage == null) {
        break missingId;
      }

      id = R.id.iv_select_tip;
      ImageView selectTipImage = ViewBindings.findChildViewById(rootView, id);
      if (selectTipImage == null) {
        break missingId;
      }

      // No lookup here: contentLayout is the root cast to LinearLayout, so it cannot be missing
      // and id is left unchanged.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_exchange;
      TextView exchangeText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeText == null) {
        break missingId;
      }

      id = R.id.tv_skin_name;
      TextView skinNameText = ViewBindings.findChildViewById(rootView, id);
      if (skinNameText == null) {
        break missingId;
      }

      // The root is cast twice, once above for contentLayout and once here for rootView, and both
      // fields refer to one object.
      return new ItemSkinBgListBinding((LinearLayout) rootView, strokeBgLayout, themeImage,
          selectBgImage, selectTipImage, contentLayout, exchangeText, skinNameText);
    }
    // Only the break statements reach this point, with id naming the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
