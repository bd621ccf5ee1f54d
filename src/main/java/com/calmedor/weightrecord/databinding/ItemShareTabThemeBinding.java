/*
 * Binds item_share_tab_theme, whose root is a CardView holding an ImageView, a RoundFrameLayout
 * and two RoundLinearLayouts, to typed public fields. Both inflate methods inflate the layout and
 * pass it to bind, and bind alone can wrap a root inflated elsewhere. The four children are looked
 * up in field order, and the first missing one aborts binding with an exception naming its
 * resource ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

/**
 * The constructor is private, so instances come only from bind, and every instance therefore holds
 * a non-null view for each field.
 */
public final class ItemShareTabThemeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivThemeBg;

  @NonNull
  public final RoundFrameLayout rflThemeOn;

  @NonNull
  public final RoundLinearLayout rllThemeBg;

  @NonNull
  public final RoundLinearLayout rllThemeStroke;

  private ItemShareTabThemeBinding(@NonNull CardView rootView, @NonNull ImageView ivThemeBg,
      @NonNull RoundFrameLayout rflThemeOn, @NonNull RoundLinearLayout rllThemeBg,
      @NonNull RoundLinearLayout rllThemeStroke) {
    this.rootView = rootView;
    this.ivThemeBg = ivThemeBg;
    this.rflThemeOn = rflThemeOn;
    this.rllThemeBg = rllThemeBg;
    this.rllThemeStroke = rllThemeStroke;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareTabThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareTabThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false lets the root take layout params from
    // the parent; adding it to the parent is left to the check below.
    View root = inflater.inflate(R.layout.item_share_tab_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareTabThemeBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    // Setting id before each lookup makes a break leave id on the first missing view. If
    // rfl_theme_on is absent, the message names it even when rll_theme_bg and rll_theme_stroke are
    // also missing, because those two are never searched.
    missingId: {
      id = R.id.iv_theme_bg;
      ImageView ivThemeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeBg == null) {
        break missingId;
      }

      id = R.id.rfl_theme_on;
      RoundFrameLayout rflThemeOn = ViewBindings.findChildViewById(rootView, id);
      if (rflThemeOn == null) {
        break missingId;
      }

      id = R.id.rll_theme_bg;
      RoundLinearLayout rllThemeBg = ViewBindings.findChildViewById(rootView, id);
      if (rllThemeBg == null) {
        break missingId;
      }

      id = R.id.rll_theme_stroke;
      RoundLinearLayout rllThemeStroke = ViewBindings.findChildViewById(rootView, id);
      if (rllThemeStroke == null) {
        break missingId;
      }

      return new ItemShareTabThemeBinding((CardView) rootView, ivThemeBg, rflThemeOn, rllThemeBg,
          rllThemeStroke);
    }
    // getResourceName turns the integer ID into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
