/*
 * Binds layout_share_eating_code, whose root is a LinearLayout, to its RoundLinearLayout and
 * TextView children. inflate creates the tree and passes its root to bind, which looks up
 * rll_share_code and then tv_share_code. Only when both are found does bind build the binding, so
 * neither field is ever null.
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

public final class LayoutShareEatingCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout rllShareCode;

  @NonNull
  public final TextView tvShareCode;

  private LayoutShareEatingCodeBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout rllShareCode, @NonNull TextView tvShareCode) {
    this.rootView = rootView;
    this.rllShareCode = rllShareCode;
    this.tvShareCode = tvShareCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareEatingCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareEatingCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout root itself; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_share_eating_code, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareEatingCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.rll_share_code;
      RoundLinearLayout rllShareCode = ViewBindings.findChildViewById(rootView, id);
      if (rllShareCode == null) {
        break missingId;
      }

      id = R.id.tv_share_code;
      TextView tvShareCode = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCode == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the inflated root is not a LinearLayout.
      return new LayoutShareEatingCodeBinding((LinearLayout) rootView, rllShareCode, tvShareCode);
    }
    // id holds the first ID whose lookup returned null: with rll_share_code present but
    // tv_share_code absent, the message names tv_share_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
