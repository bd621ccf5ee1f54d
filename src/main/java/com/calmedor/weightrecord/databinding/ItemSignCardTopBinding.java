/*
 * Binds the item_sign_card_top layout, whose root is a MainShadowLayout, to typed fields. inflate
 * creates the root and hands it to bind, which checks three required children in order and then
 * wraps them with the root. The root is stored twice, as rootView behind getRoot and as the public
 * shadowLayout field, so both return the same object.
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

public final class ItemSignCardTopBinding implements ViewBinding {
  @NonNull
  private final MainShadowLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final MainShadowLayout shadowLayout;

  @NonNull
  public final AppCompatImageView signIcon;

  @NonNull
  public final LinearLayout titleLayout;

  private ItemSignCardTopBinding(@NonNull MainShadowLayout rootView, @NonNull TextView nameText,
      @NonNull MainShadowLayout shadowLayout, @NonNull AppCompatImageView signIcon,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.shadowLayout = shadowLayout;
    this.signIcon = signIcon;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignCardTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignCardTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root rather than parent, so bind always
    // receives the layout's own root. When attachToParent is true, attaching is left to the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sign_card_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignCardTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root itself is the shadow layout, so it is cast rather than looked up by id. Because
      // the cast follows the name_tv check, a missing name_tv raises the NullPointerException
      // before a root of the wrong type can raise a ClassCastException.
      MainShadowLayout shadowLayout = (MainShadowLayout) rootView;

      id = R.id.sign_icon_iv;
      AppCompatImageView signIcon = ViewBindings.findChildViewById(rootView, id);
      if (signIcon == null) {
        break missingId;
      }

      id = R.id.title_ll;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new ItemSignCardTopBinding((MainShadowLayout) rootView, nameText, shadowLayout,
          signIcon, titleLayout);
    }
    // id holds whichever of name_tv, sign_icon_iv or title_ll failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
