/*
 * Binds the theme tab layout, whose RoundLinearLayout root holds one required text view. inflate
 * builds the tree and passes its root to bind. bind stores the root as contentLayout, looks up
 * text2 beneath it, and returns a holder with both, or throws if text2 is absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutThemeTabBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Same object as the root, not a separate child view.
   */
  @NonNull
  public final RoundLinearLayout contentLayout;

  @NonNull
  public final TextView text2;

  private LayoutThemeTabBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout contentLayout, @NonNull TextView text2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThemeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThemeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated view as the root while parent supplies layout params;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_theme_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThemeTabBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // even when text2 exists.
    RoundLinearLayout contentLayout = (RoundLinearLayout) rootView;

    int id;
    missingId: {
      // The only lookup; if it fails, id names text2 in the exception.
      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new LayoutThemeTabBinding((RoundLinearLayout) rootView, contentLayout, text2);
    }
    // Converts the ID to its resource name for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
