/*
 * Binds the common bottom bar layout: a LinearLayout root with a RoundLinearLayout container, a
 * MainShadowLayout and a TextView. Both inflate overloads produce the root and call bind. bind
 * looks the three children up by id and builds the binding only when all are present; otherwise it
 * throws NullPointerException naming the first id it could not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class LayoutCommonBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout bottomLayout;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final MainShadowLayout shadow;

  private LayoutCommonBottomBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout bottomLayout, @NonNull TextView bottomText,
      @NonNull MainShadowLayout shadow) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomText = bottomText;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root rather than parent is returned; addView then
    // attaches it when asked.
    View root = inflater.inflate(R.layout.layout_common_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is ll_bottom, sl_view, tv_bottom, which differs from the constructor's
      // argument order. That order decides which id is reported when several are missing; for
      // example, with sl_view and tv_bottom both absent, sl_view is reported.
      id = R.id.ll_bottom;
      RoundLinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.sl_view;
      MainShadowLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise bind throws
      // ClassCastException.
      return new LayoutCommonBottomBinding((LinearLayout) rootView, bottomLayout, bottomText,
          shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
