/*
 * Binds the item_ad_banner1 layout, a LinearLayout root holding an ATNativeView and a
 * CommonDividerView, to typed final fields. inflate builds the tree and hands it to bind, which
 * requires both views and throws a NullPointerException naming the first id it cannot find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.CommonDividerView;

public final class ItemAdBanner1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ATNativeView rlAdContainer;

  @NonNull
  public final CommonDividerView viewLine;

  private ItemAdBanner1Binding(@NonNull LinearLayout rootView,
      @NonNull ATNativeView rlAdContainer, @NonNull CommonDividerView viewLine) {
    this.rootView = rootView;
    this.rlAdContainer = rlAdContainer;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBanner1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBanner1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root is returned; attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_ad_banner1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBanner1Binding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      // The ad container is checked before view_line, so if both are absent rl_ad_container is the
      // id reported.
      id = R.id.rl_ad_container;
      ATNativeView rlAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAdContainer == null) {
        break missingId;
      }

      id = R.id.view_line;
      CommonDividerView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed, so a wrong root type shows
      // up as a ClassCastException, not as a missing id.
      return new ItemAdBanner1Binding((LinearLayout) rootView, rlAdContainer, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
