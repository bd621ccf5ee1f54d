/*
 * Binds the layout_danmu_set_tab layout, a RelativeLayout root holding a RoundLinearLayout icon2
 * and a TextView text2. Both inflate overloads build the tree and pass it to bind. bind looks up
 * each child by ID and throws if one is absent, so a returned binding always holds non-null views.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutDanmuSetTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundLinearLayout icon2;

  @NonNull
  public final TextView text2;

  private LayoutDanmuSetTabBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundLinearLayout icon2, @NonNull TextView text2) {
    this.rootView = rootView;
    this.icon2 = icon2;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDanmuSetTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDanmuSetTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters. The view is added
    // separately, so the returned root is the inflated view. Passing attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_danmu_set_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDanmuSetTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      id = R.id.icon2;
      RoundLinearLayout icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here.
      return new LayoutDanmuSetTabBinding((RelativeLayout) rootView, icon2, text2);
    }
    // id still holds the failed ID. If icon2 was found but text2 was not, the message names text2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
