/*
 * Wraps the activity_ym_auth layout, whose LinearLayout root is the only view it exposes. Both
 * inflate overloads inflate the layout without attaching it, add it to the parent when asked, and
 * pass the root to bind.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calmedor.weightrecord.R;

public final class ActivityYmAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityYmAuthBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYmAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYmAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ym_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYmAuthBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only thing that rejects a null root. Casting null
    // alone would succeed and give a holder whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ActivityYmAuthBinding((LinearLayout) rootView);
  }
}
