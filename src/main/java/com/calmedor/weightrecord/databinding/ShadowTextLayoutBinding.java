/*
 * Binds a layout whose RoundLinearLayout root has no children referenced by id. The only check
 * bind makes is that the root is non-null; it then casts it.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ShadowTextLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  private ShadowTextLayoutBinding(@NonNull RoundLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShadowTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShadowTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind receives this layout's root; attaching with a null parent throws a
    // NullPointerException below.
    View root = inflater.inflate(R.layout.shadow_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShadowTextLayoutBinding bind(@NonNull View rootView) {
    // With no child ids to resolve, this null check is the only validation before the cast, which
    // throws a ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShadowTextLayoutBinding((RoundLinearLayout) rootView);
  }
}
